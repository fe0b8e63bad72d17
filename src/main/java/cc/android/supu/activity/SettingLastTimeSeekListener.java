/*
 * Tracks the end-time seek bar in the settings screen: each move sets the activity's lastTime,
 * updates its label and refreshes the quiet-time preview.
 */
package cc.android.supu.activity;

import android.widget.SeekBar;

import cc.android.supu.R;

class SettingLastTimeSeekListener  implements SeekBar.OnSeekBarChangeListener{
	
	SettingActivity activity;

	SettingLastTimeSeekListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
		// Integer division scales the progress down by ten and drops the remainder, so progress 57
		// gives 5 and anything from 50 to 59 also gives 5.
		activity.lastTime = i / 10;
		// The label is filled in from the lastime string resource with the new value.
		activity.lastTimeText
				.setText(String.format(activity.getResources().getString(R.string.lastime),
						activity.lastTime));
		// Only the preview text timeText changes here; nothing is written to AppPrefs until a save
		// callback runs.
		activity.updateQuietTimeText(activity.timeText, activity.startTime, activity.lastTime);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

}
