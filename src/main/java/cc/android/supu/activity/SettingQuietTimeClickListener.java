/*
 * Forwards the quiet-time row click to the settings activity's onViewClick.
 */
package cc.android.supu.activity;

import android.view.View;

class SettingQuietTimeClickListener implements android.view.View.OnClickListener {

	SettingActivity_ activity;

	SettingQuietTimeClickListener(SettingActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The activity chooses the action from the view argument.
		activity.onViewClick(view);
	}

}
