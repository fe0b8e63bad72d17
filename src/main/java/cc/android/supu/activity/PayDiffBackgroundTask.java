/*
 * A BackgroundExecutor task that runs PayDiffActivity's order-details loading on a background
 * thread, keyed by the given id, delay and group.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

class PayDiffBackgroundTask extends BackgroundExecutor.Task {
    final PayDiffActivity_ activity;

    PayDiffBackgroundTask(PayDiffActivity_ activity, String id, int delay, String group) {
        super(id, delay, group);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            /**
             * A call to {@link PayDiffActivity#loadOrderDetails()}
             */
            PayDiffActivity_.superLoadOrderDetails(activity);
        } catch (Throwable e) {
            // Failures go to the default uncaught-exception handler for the current thread instead
            // of disappearing inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
