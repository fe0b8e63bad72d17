/*
 * BackgroundExecutor task bound to one LogisticsActivity_, created with an id, delay and tag that
 * the executor uses to schedule it.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * LogisticsActivity_'s delayed background task: runs the inherited loadInBackground.
 */
class LogisticsBackgroundTask_ extends BackgroundExecutor.Task {
    final LogisticsActivity_ activity;

    LogisticsBackgroundTask_(LogisticsActivity_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            LogisticsActivity_.callSuperRunInBackground(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
