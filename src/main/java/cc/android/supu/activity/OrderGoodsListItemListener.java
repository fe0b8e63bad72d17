/*
 * Handles a row tap by taking the item at the tapped position in the activity's goodsList and
 * opening GoodDetailsActivity_ with that item's goods id. The position must index the current
 * goodsList.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.AdapterItemListener;

/**
 * OrderGoodsListActivity: opens goods details for the tapped goods row.
 */
class OrderGoodsListItemListener implements AdapterItemListener {
	final OrderGoodsListActivity activity;

	OrderGoodsListItemListener(OrderGoodsListActivity a) {
		activity = a;
	}

	@Override
	public void onItemClickListener(View view, int position) {
		GoodDetailsActivity_.intentFor(activity).goodsId(activity.goodsList.get(position).getGoodsId()).start();
	}
}
