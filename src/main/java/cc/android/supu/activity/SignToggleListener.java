/*
 * Saves the sign-reminder toggle in AppPrefs, shows an on or off toast to match, and starts a
 * SignSyncTask.
 */
package cc.android.supu.activity;

import cc.android.supu.common.CustomToast;

import cc.android.supu.util.AppPrefs;

class SignToggleListener implements
		com.supumall.view.ToggleButton.OnToggleChanged {

	SignActivity activity;

	SignToggleListener(SignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean on) {
		// The preference is written before the toast and the sync task start.
		AppPrefs.getInstance().setSignRemind(on);
		if (on) {
			CustomToast.showToast("签到提醒开启", activity);
		} else {
			CustomToast.showToast("签到提醒关闭", activity);
		}
		// A new inner task is created for each toggle.
		activity.new SignSyncTask().execute();
	}

}
