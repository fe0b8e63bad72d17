package cc.android.supu.activity;

import android.view.View;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

/**
 * Header taps of MoreBrandsActivity's brand list. The letter headers only group the brands, so a
 * tap on one does nothing.
 */
class BrandHeaderClickListener implements StickyRecyclerHeadersTouchListener.OnHeaderClickListener {

    final MoreBrandsActivity activity;

    BrandHeaderClickListener(MoreBrandsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderClick(View header, int position, long headerId) {
    }
}
