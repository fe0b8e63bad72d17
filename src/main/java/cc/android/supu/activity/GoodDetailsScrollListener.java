/*
 * Shifts the detail header image down by a third of the scroll offset, so it moves more slowly
 * than the scrolled content.
 */
package cc.android.supu.activity;

import cc.android.supu.view.CustomScrollView;

import com.nineoldandroids.view.ViewHelper;

/**
 * GoodDetailsActivity
 */
class GoodDetailsScrollListener implements CustomScrollView.OnScrollChangedListener {
    final GoodDetailsActivity activity;

    GoodDetailsScrollListener(GoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(int scrollY) {
        if (scrollY >= 0) {
            // This is integer division, so scrollY 100 gives 33 and 2 gives 0; negative offsets
            // are skipped by the check above.
            ViewHelper.setTranslationY(activity.headerImage, scrollY / 3);
        }
    }
}
