/*
 * Persists the settings push toggle in AppPrefs and then starts the activity's PushTagTask.
 */
package cc.android.supu.activity;

import cc.android.supu.util.AppPrefs;

class SettingToggleListener implements
		com.supumall.view.ToggleButton.OnToggleChanged {

	SettingActivity activity;

	SettingToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean on) {
		// The preference is stored before the task starts.
		AppPrefs.getInstance().setOpenSent(on);
		// A fresh inner task instance is created for each toggle.
		activity.new PushTagTask().execute();
	}

}
