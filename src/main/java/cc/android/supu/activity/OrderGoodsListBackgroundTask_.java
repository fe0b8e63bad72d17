/*
 * Runs OrderGoodsListActivity_'s superRunInBackground on the BackgroundExecutor after the task's
 * delay, keyed by id and tag. Any Throwable it throws is handed to the default uncaught-exception
 * handler of the current thread.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * OrderGoodsListActivity_'s delayed background task: runs the inherited loadInBackground.
 */
class OrderGoodsListBackgroundTask_ extends BackgroundExecutor.Task {
    final OrderGoodsListActivity_ activity;

    OrderGoodsListBackgroundTask_(OrderGoodsListActivity_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.superRunInBackground();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
