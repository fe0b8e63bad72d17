/*
 * Shows or hides the guidance screen's page indicator as the pager settles on a page; scroll and
 * scroll-state callbacks do nothing.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidancePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuidanceActivity activity;

    GuidancePageChangeListener(GuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i1, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page index 4 is the fifth page: the indicator is hidden there, and selecting any other
        // page shows it again.
        if (i == 4) {
            activity.indicator.setVisibility(View.GONE);
        } else {
            activity.indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
