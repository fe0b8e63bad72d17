package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.AdapterItemListener;

/**
 * Item click of ActActivity's goods list: opens the tapped goods' detail screen by its goods SN.
 */
class ActivityItemClickListener implements AdapterItemListener {

    final ActActivity activity;

    ActivityItemClickListener(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickListener(View view, int position) {
        GoodDetailsActivity_.intent(activity).goodsCode(activity.adapter.getGoodsItem(position).getGoodsSN()).start();
    }
}
