/*
 * Finishes ConsigneeDetailActivity_ later: BackgroundExecutor runs this task after its delay, and
 * the task then calls callSuperFinishDelayed on the held activity.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs ConsigneeDetailActivity's finishDelayed after the given delay, through
 * ConsigneeDetailActivity_.callSuperFinishDelayed.
 */
class ConsigneeFinishDelayedTask extends BackgroundExecutor.Task {

    final ConsigneeDetailActivity_ activity;

    ConsigneeFinishDelayedTask(ConsigneeDetailActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            ConsigneeDetailActivity_.callSuperFinishDelayed(activity);
        } catch (Throwable e) {
            // Errors go to the default uncaught-exception handler instead of being lost on the
            // executor's thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
