/*
 * Handles drawer open and close for the integral fragment. It unlocks or locks the drawer, toggles
 * setScanScroll on the MemberClubActivity pager with the fragment's pageSize, and on close marks
 * the drawer closed and restyles the filter label and icon. Slide and state callbacks are empty.
 * The hosting activity must be a MemberClubActivity.
 */
package cc.android.supu.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.MemberClubActivity;
import cc.android.supu.util.AppPrefs;

class IntegralDrawerListener implements DrawerLayout.DrawerListener {
	final FragmentIntegralEX fragment;

	IntegralDrawerListener(FragmentIntegralEX fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {

	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// While open the drawer is unlocked, and false goes to setScanScroll together with
		// pageSize.
		fragment.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		((MemberClubActivity) fragment.getActivity()).viewPager
				.setScanScroll(false, fragment.pageSize);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		// On close the drawer is locked shut again, and setScanScroll gets true.
		fragment.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		((MemberClubActivity) fragment.getActivity()).viewPager
				.setScanScroll(true, fragment.pageSize);

		((MemberClubActivity) fragment.getActivity()).setDrawerClosed(true);
		// With the theme flag set, night color and night icon are applied; otherwise the regular
		// ones.
		if (AppPrefs.getInstance().isThemeSupported()) {
			this.fragment.tvDrawer.setTextColor(this.fragment.getResources()
					.getColor(R.color.textColor_light_night));
			this.fragment.imgDrawer
					.setBackgroundResource(R.mipmap.icon_filter_gray_night);
		} else {
			this.fragment.tvDrawer.setTextColor(this.fragment.getResources()
					.getColor(R.color.textColor_light));
			this.fragment.imgDrawer
					.setBackgroundResource(R.mipmap.icon_filter_gray);
		}
	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}
}
