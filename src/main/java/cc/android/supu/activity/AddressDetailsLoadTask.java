/*
 * Runs the address-details activity's initViews as a BackgroundExecutor task, identified by the
 * given id, delay and tag.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

class AddressDetailsLoadTask extends BackgroundExecutor.Task {

	final AddressDetailsActivity_ activity;

	AddressDetailsLoadTask(AddressDetailsActivity_ activity, String id, int delay, String tag) {
		// The id, delay and tag go to the executor, which uses them to schedule and group the
		// task.
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Any Throwable is handed to the default uncaught-exception handler instead of being lost
		// inside the executor.
		try {
			activity.initViews();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
