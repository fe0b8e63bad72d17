/*
 * Holds a final reference to one activity, and each click hands it the clicked view with nothing
 * added.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click unchanged to LuckyDrawActivity_.onClick.
 */
class LuckyDrawStartClickListener implements View.OnClickListener{
	final LuckyDrawActivity_ activity;
	LuckyDrawStartClickListener(LuckyDrawActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
    	activity.onClick(arg0);
    }
}
