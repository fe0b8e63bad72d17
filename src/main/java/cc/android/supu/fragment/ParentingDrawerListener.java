/*
 * Keeps the fragment's drawer, its host activity and the filter button in step as the drawer opens
 * and closes. Opening unlocks the drawer, turns off sliding in the host MemberClubActivity and
 * scrolling of its viewPager for this fragment's channel. Closing locks the drawer shut, turns
 * both back on and resets the filter text and icon to their gray look. The host activity must be a
 * MemberClubActivity, or the casts throw ClassCastException.
 */
package cc.android.supu.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.MemberClubActivity;
import cc.android.supu.util.AppPrefs;

class ParentingDrawerListener implements DrawerLayout.DrawerListener {
    final FragmentParenting parenting;

    ParentingDrawerListener(FragmentParenting fragmentparenting) {
        parenting = fragmentparenting;
    }

    @Override
    public void onDrawerClosed(View view) {
        // Locked closed, so an edge swipe cannot open the drawer; only code can.
        parenting.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ((MemberClubActivity) parenting.getActivity()).viewPager.setScanScroll(true, parenting.channel);
        ((MemberClubActivity) parenting.getActivity()).setSlideEnabled(true);
        // The night color and icon are used when AppPrefs reports theme support; otherwise the day
        // color and icon are used.
        if (AppPrefs.getInstance().isThemeSupported()) {
            parenting.drawerText.setTextColor(parenting.getResources().getColor(R.color.textColor_light_night));
            parenting.drawerIcon.setBackgroundResource(R.mipmap.icon_filter_gray_night);
        } else {
            parenting.drawerText.setTextColor(parenting.getResources().getColor(R.color.textColor_light));
            parenting.drawerIcon.setBackgroundResource(R.mipmap.icon_filter_gray);
        }

    }

    @Override
    public void onDrawerOpened(View view) {
        // Unlocked, so the open drawer can be swiped shut.
        parenting.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        ((MemberClubActivity) parenting.getActivity()).setSlideEnabled(false);
        ((MemberClubActivity) parenting.getActivity()).viewPager.setScanScroll(false, parenting.channel);
    }

    /**
     * Slide progress and drawer state changes need no action; only the fully opened and fully
     * closed events matter.
     */
    @Override
    public void onDrawerSlide(View view, float f) {
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }
}
