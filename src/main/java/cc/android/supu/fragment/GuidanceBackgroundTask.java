/*
 * Background executor task that runs the fragment's superFinishDelayed with the id, delay and
 * serial given to the superclass.
 */
package cc.android.supu.fragment;

import org.androidannotations.api.BackgroundExecutor;

class GuidanceBackgroundTask extends BackgroundExecutor.Task {
	final FragmentGuidance_ fragment;

	GuidanceBackgroundTask(FragmentGuidance_ fragment, String id, int delay,
			String serial) {
		super(id, delay, serial);
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		try {
			fragment.superFinishDelayed();
		} catch (Throwable e) {
			// Any Throwable from the call is passed to the thread's default uncaught-exception
			// handler instead of being swallowed inside the task.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
