/*
 * On every scroll callback, sets the member club title to the current page's title. For pages 0 to
 * 2 it also calls the pager's setScanScroll with the page index, passing false while that page's
 * right drawer is open and true otherwise. A page whose fragment is not the expected type gets
 * only the title update.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

import cc.android.supu.fragment.FragmentGoodsCoupons;
import cc.android.supu.fragment.FragmentIntegralEX;
import cc.android.supu.fragment.FragmentParenting;

class MemberClubScrollStateListener implements ViewPager.OnPageChangeListener {
	final MemberClubActivity activity;
	MemberClubScrollStateListener(MemberClubActivity a){
		activity=a;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Each branch reads the fragment at the same index it tests. Page 0 must hold a
		// FragmentParenting, page 1 a FragmentGoodsCoupons and page 2 a FragmentIntegralEX for the
		// drawer check to run.
		if (activity.viewPager.getCurrentItem() == 0) {
			activity.setTitle(activity.pagerAdapter.getPageTitle(activity.viewPager.getCurrentItem()));
			if (activity.pagerAdapter.getItem(0) instanceof FragmentParenting) {
				// Page 0 checks the drawer against rightPanel, while pages 1 and 2 check it
				// against rightLayout.
				if (((FragmentParenting) activity.pagerAdapter.getItem(0)).drawerLayout.isDrawerOpen(((FragmentParenting) activity.pagerAdapter.getItem(0)).rightPanel)) {
					activity.viewPager.setScanScroll(false, 0);
				} else {
					activity.viewPager.setScanScroll(true, 0);
				}
			}
		} else if (activity.viewPager.getCurrentItem() == 1) {
			activity.setTitle(activity.pagerAdapter.getPageTitle(activity.viewPager.getCurrentItem()));
			if (activity.pagerAdapter.getItem(1) instanceof FragmentGoodsCoupons) {
				if (((FragmentGoodsCoupons) activity.pagerAdapter.getItem(1)).drawerLayout.isDrawerOpen(((FragmentGoodsCoupons) activity.pagerAdapter.getItem(1)).rightLayout)) {
					activity.viewPager.setScanScroll(false, 1);
				} else {
					activity.viewPager.setScanScroll(true, 1);
				}
			}
		} else if (activity.viewPager.getCurrentItem() == 2) {
			activity.setTitle(activity.pagerAdapter.getPageTitle(activity.viewPager.getCurrentItem()));
			if (activity.pagerAdapter.getItem(2) instanceof FragmentIntegralEX) {
				if (((FragmentIntegralEX) activity.pagerAdapter.getItem(2)).drawerLayout.isDrawerOpen(((FragmentIntegralEX) activity.pagerAdapter.getItem(2)).rightLayout)) {
					activity.viewPager.setScanScroll(false, 2);
				} else {
					activity.viewPager.setScanScroll(true, 2);
				}
			}
		}
	}

	@Override
	public void onPageSelected(int arg0) {
	}
}
