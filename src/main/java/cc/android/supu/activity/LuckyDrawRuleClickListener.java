/*
 * The activity is fixed at construction, and the view argument is all onClick receives to tell
 * this click from the others.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click unchanged to LuckyDrawActivity_.onClick.
 */
class LuckyDrawRuleClickListener implements View.OnClickListener{
	final LuckyDrawActivity_ activity;
	LuckyDrawRuleClickListener(LuckyDrawActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
    	activity.onClick(arg0);
    }
}
