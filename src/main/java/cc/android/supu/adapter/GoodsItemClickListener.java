/*
 * On click, first passes the adapter's selector to the DrawerMenuItem's dispatchClick, then
 * reports the position to the adapter's item listener. That listener must be set, since it is
 * called without a null check.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.view.DrawerMenuItem;

/**
 * 条目点击监听
 */
class GoodsItemClickListener implements View.OnClickListener {
	final BoutiqueSaleGoodsAdapter adapter;
	final DrawerMenuItem listener;
	final int position;

	GoodsItemClickListener(BoutiqueSaleGoodsAdapter adapter,
			DrawerMenuItem listener, int position) {
		this.adapter = adapter;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		listener.dispatchClick(adapter.selector);
		adapter.listener.onItemClick(v, position);
	}
}
