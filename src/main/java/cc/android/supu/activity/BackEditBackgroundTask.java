/*
 * Runs the activity's delayed finish as a BackgroundExecutor task.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

class BackEditBackgroundTask extends BackgroundExecutor.Task {

  final BackEditActivity_ activity;

  BackEditBackgroundTask(BackEditActivity_ activity,
                                String id, int delay, String tag) {
    // The id, delay and tag go unchanged to the executor, which schedules the task and can cancel
    // it by them.
    super(id, delay, tag);
    this.activity = activity;
  }

  @Override
  public void execute() {
    try {
      BackEditActivity_.callSuperFinishDelayed(activity);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
