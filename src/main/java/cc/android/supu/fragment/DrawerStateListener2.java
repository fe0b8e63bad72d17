package cc.android.supu.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cc.android.supu.util.ScreenUtils;

/**
 * Filter drawer of FragmentBondedArea: closing it puts the price keyboard away.
 */
class DrawerStateListener2 extends DrawerLayout.SimpleDrawerListener {
    final FragmentBondedArea fragment;

    DrawerStateListener2(FragmentBondedArea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        ScreenUtils.hideSoftInput(fragment.getActivity());
    }
}
