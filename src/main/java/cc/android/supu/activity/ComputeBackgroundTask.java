/*
 * Runs the compute activity's init on the annotations library's background executor, under the id,
 * delay and tag given at construction.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * ComputeActivity
 */
class ComputeBackgroundTask extends BackgroundExecutor.Task {
    final ComputeActivity_ activity;

    ComputeBackgroundTask(ComputeActivity_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.init();
        } catch (Throwable e) {
            // Any throwable from init goes to the current default uncaught-exception handler, so a
            // failure is reported through the same path as an uncaught error.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
