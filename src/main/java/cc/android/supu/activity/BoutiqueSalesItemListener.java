package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.AdapterItemListener;

/**
 * Item click of BoutiqueSalesActivity's flash sale goods (list and grid adapters): opens the tapped
 * goods' detail screen by its goods SN.
 */
class BoutiqueSalesItemListener implements AdapterItemListener {

    final BoutiqueSalesActivity activity;

    BoutiqueSalesItemListener(BoutiqueSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickListener(View view, int position) {
        GoodDetailsActivity_.intent(activity).goodsCode(activity.listBean.getFlashItem().get(position).getGoodsSN()).start();
    }
}
