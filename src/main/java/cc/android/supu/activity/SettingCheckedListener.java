/*
 * Passes check changes from the settings switch to the activity's onBigTextChanged handler.
 */
package cc.android.supu.activity;

import android.widget.CompoundButton;

class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener{

	SettingActivity_ activity;

	SettingCheckedListener(SettingActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton bigTextView,
			boolean changeResult) {
		// Both the button and its new checked state are passed through unchanged.
		activity.onBigTextChanged(bigTextView, changeResult);
	}
	
	

}
