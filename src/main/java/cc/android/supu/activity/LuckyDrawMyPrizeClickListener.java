/*
 * One of several listeners that each pass to the same onClick; the activity field is final, so
 * each instance serves one activity.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click unchanged to LuckyDrawActivity_.onClick.
 */
class LuckyDrawMyPrizeClickListener implements View.OnClickListener{
	final LuckyDrawActivity_ activity;
	LuckyDrawMyPrizeClickListener(LuckyDrawActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
    	activity.onClick(arg0);
    }
}
