/*
 * Runs the select-type activity's init as a BackgroundExecutor task scheduled by id, delay and
 * tag.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

class SelectTypeBackgroundTask extends BackgroundExecutor.Task {

	final SelectTypeActivity_ activity;

	SelectTypeBackgroundTask(SelectTypeActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Throwables are routed to the default uncaught-exception handler so failures in init
		// surface instead of vanishing in the executor.
		try {
			activity.init();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
