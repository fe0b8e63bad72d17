/*
 * Tracks the start-time seek bar on the settings screen: each move sets the activity's startTime,
 * updates its label and refreshes the quiet-time preview with both ends.
 */
package cc.android.supu.activity;

import android.widget.SeekBar;

import cc.android.supu.R;

class SettingStartTimeSeekListener implements SeekBar.OnSeekBarChangeListener{

	SettingActivity activity;

	SettingStartTimeSeekListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress is divided by ten with integer division, so progress 235 gives 23 and 230
		// through 239 all give 23.
		activity.startTime = progress / 10;
		// The label text comes from the starttime string resource formatted with the new value.
		activity.startTimeText
				.setText(String.format(activity.getResources().getString(R.string.starttime),
						activity.startTime));
		// The current lastTime is passed too, so the preview always shows both ends of the range;
		// prefs are not touched here.
		activity.updateQuietTimeText(activity.timeText, activity.startTime, activity.lastTime);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
	
}
