/*
 * Maps the checked radio button to selectedIndex on the activity. radio_button0, radio_button1 and
 * radio_button2 give 0, 1 and 2; any other checked ID leaves selectedIndex unchanged.
 */
package cc.android.supu.activity;

import android.widget.RadioGroup;

import cc.android.supu.R;

class RegInfoRadioListener implements RadioGroup.OnCheckedChangeListener {
	final MCRegInfoActivity activity;
	RegInfoRadioListener(MCRegInfoActivity a){
		activity=a;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_button0:
			activity.selectedIndex=0;
			break;
		case R.id.radio_button1:
			activity.selectedIndex=1;
			break;
		case R.id.radio_button2:
			activity.selectedIndex=2;
			break;
		}
	}
}
