/*
 * Pager adapter whose page count is the number of tab titles: one leading tab, nine timed tabs
 * from 00:00 to 22:00, and one trailing tab.
 */
package cc.android.supu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

public class OpenPurchasePagerAdapter extends PagerAdapter {
	public String[] tabTitles = new String[] {
			"昨日\n 抢购爆品",
			"00:00\n 即将开场",
			"08:00\n 即将开场",
			"10:00 \n即将开场",
			"12:00\n 即将开场",
			"14:00 \n即将开场",
			"16:00\n 即将开场",
			"18:00 \n即将开场",
			"20:00\n 即将开场",
			"22:00 \n即将开场",
			"明日\n 抢购预告" };
	
	@Override
	public int getCount() {
		return tabTitles.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page matches its key object only by identity.
		return view == object;
	}


}
