/*
 * For each newly selected page, retitles the order screen with the pager adapter's title for that
 * page; the scroll callbacks are empty.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
	final OrderActivity activity;
	OrderPageChangeListener(OrderActivity a){
		activity=a;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.setTitle(activity.viewPager.getAdapter().getPageTitle(position));
	}
}
