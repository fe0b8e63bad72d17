/*
 * Stores the MCActivity_ it is given and calls that activity's onClick with whichever view
 * received the click.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click unchanged to MCActivity_.onClick.
 */
class MCParticipationPeopleClickListener implements View.OnClickListener {
	final MCActivity_ activity;
	MCParticipationPeopleClickListener(MCActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.onClick(arg0);
	}
}
