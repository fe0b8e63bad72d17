/*
 * Runs the welcome activity's launchAfterDelay as a BackgroundExecutor task scheduled by id, delay
 * and tag.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

class WelcomeLoadTask extends BackgroundExecutor.Task {

	final WelcomeActivity_ activity;

	WelcomeLoadTask(WelcomeActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		// A Throwable goes to the default uncaught-exception handler instead of disappearing
		// inside the executor.
		try {
			activity.launchAfterDelay();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
