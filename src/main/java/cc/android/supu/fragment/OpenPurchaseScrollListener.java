/*
 * Keeps the tab strip in step with the sectioned list. When scrolling comes to rest, it records
 * the first visible row, rebuilds the start row of each of ten sections from the adapter's child
 * counts, and picks the section that holds that row. It then posts message 0 to the fragment's
 * handler, which scrolls the tabs to selectedIndex after 200 ms. onScrolled adds up the vertical
 * distance in pendingScroll and sets scrolling once that passes half the display height, which
 * opens the gate used on the next idle.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.util.ScreenUtils;

class OpenPurchaseScrollListener extends RecyclerView.OnScrollListener {
    final FragmentOpenPurchase fragment;

    OpenPurchaseScrollListener(FragmentOpenPurchase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state does any work; dragging and settling return at once, so sections are
        // worked out once each time the list stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // With any other layout manager, sectionOffsetExtra keeps its value from the
                // previous idle.
                fragment.sectionOffsetExtra = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
        } else {
            return;
        }
        // Sections are recomputed only after a net scroll longer than half the display, or when
        // the list rests with row 0 first.
        if (fragment.scrolling || fragment.sectionOffsetExtra == 0) {
            if (fragment.adapter != null) {
                // With no header goods, the first boundary is row 0, so only a first visible row
                // of 0 maps to index 0.
                if (fragment.adapter.headerGoods.size() == 0) {
                    fragment.sectionOffset1 = 0;
                } else {
                    fragment.sectionOffset1 = fragment.adapter.getChildCount(0);
                }
                // Each later boundary adds that section's child count plus 2 rows; for example
                // offset1 3 and getChildCount(1) 4 give offset2 9.
                fragment.sectionOffset2 = fragment.sectionOffset1 + fragment.adapter.getChildCount(1) + 2;
                fragment.sectionOffset3 = fragment.sectionOffset2 + fragment.adapter.getChildCount(2) + 2;
                fragment.sectionOffset4 = fragment.sectionOffset3 + fragment.adapter.getChildCount(3) + 2;
                fragment.sectionOffset5 = fragment.sectionOffset4 + fragment.adapter.getChildCount(4) + 2;
                fragment.sectionOffset6 = fragment.sectionOffset5 + fragment.adapter.getChildCount(5) + 2;
                fragment.sectionOffset7 = fragment.sectionOffset6 + fragment.adapter.getChildCount(6) + 2;
                fragment.sectionOffset8 = fragment.sectionOffset7 + fragment.adapter.getChildCount(7) + 2;
                fragment.sectionOffset9 = fragment.sectionOffset8 + fragment.adapter.getChildCount(8) + 2;
                // With no overflow goods, offset10 equals offset9, so the range for index 9 is
                // empty and that index is never chosen.
                if (fragment.adapter.overflowGoods.size() == 0) {
                    fragment.sectionOffset10 = fragment.sectionOffset9;
                } else {
                    fragment.sectionOffset10 = fragment.sectionOffset9 + fragment.adapter.getChildCount(9) + 2;
                }
                // Each range runs from just after the previous boundary up to and including the
                // next: with offsets 3 and 9, row 3 gives index 0 and rows 4 to 9 give index 1. A
                // row beyond sectionOffset10 matches no branch and leaves selectedIndex unchanged.
                if (fragment.sectionOffsetExtra <= fragment.sectionOffset1) {
                    fragment.selectedIndex = 0;
                } else if (fragment.sectionOffsetExtra > fragment.sectionOffset1 && fragment.sectionOffsetExtra <= fragment.sectionOffset2) {
                    fragment.selectedIndex = 1;
                } else if (fragment.sectionOffsetExtra > fragment.sectionOffset2 && fragment.sectionOffsetExtra <= fragment.sectionOffset3) {
                    fragment.selectedIndex = 2;
                } else if (fragment.sectionOffsetExtra > fragment.sectionOffset3 && fragment.sectionOffsetExtra <= fragment.sectionOffset4) {
                    fragment.selectedIndex = 3;
                } else if (fragment.sectionOffsetExtra > fragment.sectionOffset4 && fragment.sectionOffsetExtra <= fragment.sectionOffset5) {
                    fragment.selectedIndex = 4;
                } else if (fragment.sectionOffsetExtra > fragment.sectionOffset5 && fragment.sectionOffsetExtra <= fragment.sectionOffset6) {
                    fragment.selectedIndex = 5;
                } else if (fragment.sectionOffsetExtra > fragment.sectionOffset6 && fragment.sectionOffsetExtra <= fragment.sectionOffset7) {
                    fragment.selectedIndex = 6;
                } else if (fragment.sectionOffsetExtra > fragment.sectionOffset7 && fragment.sectionOffsetExtra <= fragment.sectionOffset8) {
                    fragment.selectedIndex = 7;
                } else if (fragment.sectionOffsetExtra > fragment.sectionOffset8 && fragment.sectionOffsetExtra <= fragment.sectionOffset9) {
                    fragment.selectedIndex = 8;
                } else if (fragment.sectionOffsetExtra > fragment.sectionOffset9 && fragment.sectionOffsetExtra <= fragment.sectionOffset10) {
                    fragment.selectedIndex = 9;
                }
            }
            // loading is set on every pass through this branch, even when adapter is null, and the
            // tab scroll is not posted once the activity is finishing.
            fragment.loading = true;
            if (!fragment.getActivity().isFinishing()) {
                fragment.handler.sendEmptyMessageDelayed(0, 200);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is signed, so scrolling down 500 and back up 500 brings pendingScroll back to its
        // earlier value; Math.abs then measures net distance in either direction.
        fragment.pendingScroll += dy;
        // The threshold uses integer division: on a 1920-pixel display it is 960, so a net 961
        // pixels sets scrolling to true and 960 leaves it false.
        fragment.scrolling = Math.abs(fragment.pendingScroll) > ScreenUtils.getDisplayHeight(fragment.getActivity()) / 2;
    }
}
