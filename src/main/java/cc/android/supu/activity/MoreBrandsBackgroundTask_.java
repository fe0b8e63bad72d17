/*
 * A delayed, tagged background job for MoreBrandsActivity_ that calls a static helper on the
 * activity to run runInBackground, and passes any failure on.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * MoreBrandsActivity_'s delayed background task: runs the inherited runInBackground.
 */
class MoreBrandsBackgroundTask_ extends BackgroundExecutor.Task {
    final MoreBrandsActivity_ activity;

    MoreBrandsBackgroundTask_(MoreBrandsActivity_ activity, String id, int delay, String tag) {
        // The id, delay and tag are passed to BackgroundExecutor.Task, which uses them to schedule
        // this task and to find it again.
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            MoreBrandsActivity_.callSuperRunInBackground(activity);
        } catch (Throwable e) {
            // Any Throwable, including Errors, is handed to the default uncaught-exception handler
            // together with the current thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
