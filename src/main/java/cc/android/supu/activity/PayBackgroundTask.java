/*
 * A BackgroundExecutor task from AndroidAnnotations that runs the activity's order-details loading
 * off the main thread, under the given id, delay and group.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

class PayBackgroundTask extends BackgroundExecutor.Task {
    final PayActivity_ activity;

    PayBackgroundTask(PayActivity_ activity, String id, int delay, String group) {
        super(id, delay, group);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            /**
             * A call to {@link PayActivity#loadOrderDetails()}
             */
            PayActivity_.superLoadOrderDetails(activity);
        } catch (Throwable e) {
            // Any throwable is handed to the default uncaught-exception handler, so it is reported
            // instead of being lost inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
