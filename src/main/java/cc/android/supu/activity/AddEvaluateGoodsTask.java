/*
 * Wraps the activity's runInBackground call as a BackgroundExecutor task, so it runs under the id,
 * delay and serial key given to the constructor.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

class AddEvaluateGoodsTask extends BackgroundExecutor.Task {
    final AddEvaluateGoodsActivity_ activity;

    AddEvaluateGoodsTask(AddEvaluateGoodsActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.runInBackground();
        } catch (Throwable e) {
            // Any failure goes to the process-wide default uncaught handler instead of ending
            // quietly inside the executor's thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
