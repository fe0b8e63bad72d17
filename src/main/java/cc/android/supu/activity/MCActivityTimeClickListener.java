/*
 * Bound to one activity for its lifetime; the clicked view is the only thing passed on.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click unchanged to MCActivity_.onClick.
 */
class MCActivityTimeClickListener implements View.OnClickListener {
	final MCActivity_ activity;
	MCActivityTimeClickListener(MCActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.onClick(arg0);
	}
}
