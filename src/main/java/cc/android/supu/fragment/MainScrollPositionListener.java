/*
 * Shows the fragment's backTopIcon once the scroll view is past four fifths of the screen height,
 * and hides it again otherwise.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.MyScrollview;

class MainScrollPositionListener implements MyScrollview.ScrollYListener {
    final FragmentMain fragment;

    MainScrollPositionListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollY(int scrollY) {
        // Integer math gives the threshold: on a 1920-pixel screen it is 1536, so scrollY 1600
        // shows the icon and 1536 hides it.
        if (scrollY > ScreenUtils.getScreenHeight(fragment.getActivity()) * 4 / 5) {
            fragment.backTopIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.backTopIcon.setVisibility(View.GONE);
        }
    }
}
