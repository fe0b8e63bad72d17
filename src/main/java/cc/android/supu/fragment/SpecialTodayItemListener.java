/*
 * Opens the promotion detail screen for the grid item that was tapped, passing that item's bean to
 * the new activity.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.view.AdapterItemListener;

/**
 * Item click of FragmentSpecialToday's promotion grid: opens the tapped promotion's goods.
 */
class SpecialTodayItemListener implements AdapterItemListener {
    final FragmentSpecialToday fragment;

    SpecialTodayItemListener(FragmentSpecialToday fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // The position indexes fragment.beans directly, so the list must be in the adapter's item
        // order; the element is cast to BoutiqueSaleBean, which throws ClassCastException for any
        // other type.
        BoutiqueSaleDetailsActivity_.intent(fragment.getActivity()).bean((BoutiqueSaleBean) fragment.beans.get(position)).start();
    }
}
