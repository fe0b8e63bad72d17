/*
 * MCDetailsActivity_.onViewChanged attaches this bridge to the register button; it keeps the
 * activity it was built with for its whole life.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click unchanged to MCDetailsActivity_.onClick.
 */
class MCDetailsRegisterClickListener implements View.OnClickListener {
	final MCDetailsActivity_ activity;
	MCDetailsRegisterClickListener(MCDetailsActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.onClick(arg0);
	}
}
