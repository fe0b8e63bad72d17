/*
 * On each scroll state change, checks whether the list's first item sits exactly at its leading
 * edge, and shows the fragment's countryIcon1 only in that case.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class MainScrollStateListener extends RecyclerView.OnScrollListener {
    final FragmentMain fragment;

    MainScrollStateListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The list must use a LinearLayoutManager; any other manager makes this cast throw before
        // the guarded block is reached.
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = 0;
        int left = 0;
        // Any failure leaves the list treated as being at its start.
        try {
            position = layout.findFirstVisibleItemPosition();
            left = layout.findViewByPosition(position).getLeft();
        } catch (Exception e) {
        }

        // The icon shows only when item 0 is first and its left edge is 0; scrolled in by 10
        // pixels, left is -10 and the icon hides, and an empty list reports position -1, which
        // also hides it.
        if (position == 0 && left == 0) {
            fragment.countryIcon1.setVisibility(View.VISIBLE);
        } else {
            fragment.countryIcon1.setVisibility(View.GONE);
        }
    }
}
