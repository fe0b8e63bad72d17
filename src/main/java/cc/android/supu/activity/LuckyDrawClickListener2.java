package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click unchanged to LuckyDrawActivity_.onClick.
 */
class LuckyDrawClickListener2 implements View.OnClickListener{
	final LuckyDrawActivity_ activity;
	LuckyDrawClickListener2(LuckyDrawActivity_ activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
    	activity.onClick(arg0);
    }
}
