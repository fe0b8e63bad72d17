package cc.android.supu.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cc.android.supu.util.ScreenUtils;

/**
 * Filter drawer of FragmentSeaWashes: closing it puts the price keyboard away.
 */
class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    final FragmentSeaWashes fragment;

    DrawerStateListener(FragmentSeaWashes fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        ScreenUtils.hideSoftInput(fragment.getActivity());
    }
}
