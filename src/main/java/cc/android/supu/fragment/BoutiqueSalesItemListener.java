/*
 * Taps on the sale list open BoutiqueSaleDetailsActivity_ with the tapped flash item as its bean,
 * but only for sales whose start time has passed.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.view.OnItemClickListener;

/**
 * Item click of FragmentBoutiqueSales' sale list: a sale that has started opens its goods.
 */
class BoutiqueSalesItemListener implements OnItemClickListener {
    final FragmentBoutiqueSales fragment;

    BoutiqueSalesItemListener(FragmentBoutiqueSales fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item's start time minus System.currentTimeMillis() must be below zero; a sale
        // starting exactly now or later is ignored, so the tap does nothing.
        if (fragment.saleList.getFlashItem().get(position).getStartTime() - System.currentTimeMillis() < 0) {
            BoutiqueSaleDetailsActivity_.intent(fragment.getActivity()).bean(fragment.saleList.getFlashItem().get(position)).start();
        }
    }
}
