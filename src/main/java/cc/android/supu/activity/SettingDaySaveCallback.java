/*
 * Saves the quiet-time range chosen in the settings dialog into AppPrefs and refreshes the
 * saved-time text; cancelling leaves prefs and text unchanged.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

import cc.android.supu.util.AppPrefs;

class SettingDaySaveCallback extends MaterialDialog.ButtonCallback{

	SettingActivity activity;

	SettingDaySaveCallback(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		// The activity's startTime and lastTime are the values the seek bars last set.
		AppPrefs.getInstance().setPushTimeStart(activity.startTime);
		AppPrefs.getInstance().setPushTimeLast(activity.lastTime);
		// The text is rebuilt from the values read back out of AppPrefs, so the display matches
		// what was stored rather than only the activity's working copy.
		activity.updateQuietTimeText(activity.selectedTimeText, AppPrefs
				.getInstance().getPushTimeStart(), AppPrefs.getInstance()
				.getPushTimeLast());
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		
	}
	
	
}
