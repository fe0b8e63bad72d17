/*
 * Runs the welcome activity's finishWithTransition as a BackgroundExecutor task scheduled by id,
 * delay and tag.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

class WelcomeLoadTask2 extends BackgroundExecutor.Task {

	final WelcomeActivity_ activity;

	WelcomeLoadTask2(WelcomeActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Failures are passed to the default uncaught-exception handler so they still surface.
		try {
			activity.finishWithTransition();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
