/*
 * Keeps the position label in step with the image pager; only page selection is handled.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

class ImageDetailsPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageDetailsActivity activity;

    ImageDetailsPageChangeListener(ImageDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int i1, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Pager indices start at 0, so page 0 shows "1" and page 4 shows "5".
        activity.positionText.setText(("" + (i + 1)));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
