/*
 * Relays each click on the view it is attached to into MCDetailsActivity_.onClick, passing that
 * view along.
 */
package cc.android.supu.activity;

import android.view.View;

class MCDetailsClickListener2 implements View.OnClickListener {
	final MCDetailsActivity_ activity;
	MCDetailsClickListener2(MCDetailsActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.onClick(arg0);
	}
}
