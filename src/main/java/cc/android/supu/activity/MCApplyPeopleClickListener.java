/*
 * Passes every click straight to the MCActivity_ instance's onClick, along with the clicked view.
 */
package cc.android.supu.activity;

import android.view.View;

class MCApplyPeopleClickListener implements View.OnClickListener {
	final MCActivity_ activity;
	MCApplyPeopleClickListener(MCActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.onClick(arg0);
	}
}
