/*
 * BackgroundExecutor task that, after its delay, calls the activity's inherited loadData through a
 * static bridge.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * UserCenterActivity_'s delayed background task: runs the inherited loadData.
 */
class UserCenterLoadTask_ extends BackgroundExecutor.Task {
    final UserCenterActivity_ activity;

    UserCenterLoadTask_(UserCenterActivity_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            UserCenterActivity_.callSuperLoadData(activity);
        } catch (Throwable e) {
            // Any throwable, errors included, is handed to the process-wide default handler rather
            // than being lost inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
