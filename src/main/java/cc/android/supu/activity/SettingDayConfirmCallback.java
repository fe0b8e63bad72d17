/*
 * On confirmation, starts a fresh ClearCacheTask on the settings activity; a negative answer takes
 * no action.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class SettingDayConfirmCallback extends MaterialDialog.ButtonCallback {

	SettingActivity activity;

	SettingDayConfirmCallback(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		// The task is created with activity.new because it is an inner class of SettingActivity.
		activity.new ClearCacheTask().execute();
	}

	@Override
	public void onNegative(MaterialDialog dialog) {

	}

}
