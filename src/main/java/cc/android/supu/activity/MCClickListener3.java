package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click unchanged to MCActivity_.onClick.
 */
class MCClickListener3 implements View.OnClickListener {
	final MCActivity_ activity;
	MCClickListener3(MCActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.onClick(arg0);
	}
}
