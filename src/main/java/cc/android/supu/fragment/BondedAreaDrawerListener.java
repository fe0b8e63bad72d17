package cc.android.supu.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cc.android.supu.util.ScreenUtils;

/**
 * Filter drawer of FragmentBondedArea: closing it puts the price keyboard away.
 */
class BondedAreaDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final FragmentBondedArea fragment;

    BondedAreaDrawerListener(FragmentBondedArea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        ScreenUtils.hideSoftInput(fragment.getActivity());
    }
}
