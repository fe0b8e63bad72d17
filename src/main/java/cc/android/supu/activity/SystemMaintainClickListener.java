/*
 * Forwards clicks on the system-maintenance screen to the activity's onClick.
 */
package cc.android.supu.activity;

import android.view.View;

class SystemMaintainClickListener implements android.view.View.OnClickListener {

	SystemMaintainActivity_ activity;

	SystemMaintainClickListener(SystemMaintainActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The activity decides the action from the view.
		activity.onClick(view);
	}

}
