/*
 * Task that BackgroundExecutor runs after its delay, under the given id and tag, calling
 * GoodsDetailActivity_'s superclass runInBackground for the held activity.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * GoodsDetailActivity_'s delayed background task: runs the inherited runInBackground.
 */
class GoodsDetailBackgroundTask_ extends BackgroundExecutor.Task {
    final GoodsDetailActivity_ activity;

    GoodsDetailBackgroundTask_(GoodsDetailActivity_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            GoodsDetailActivity_.callSuperRunInBackground(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
