/*
 * Keeps the member club activity's currentIndex in step with the selected pager page. It also
 * binds the tab layout to the pager again on every selection; the scroll callbacks do nothing.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

class MemberClubPageChangeListener implements ViewPager.OnPageChangeListener {
	final MemberClubActivity activity;
	
	MemberClubPageChangeListener(MemberClubActivity a){
		activity = a;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int paramInt) {
		activity.currentIndex = paramInt;
		activity.tabLayout.setViewPager(activity.viewPager);
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
	}
	
}
