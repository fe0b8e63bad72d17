/*
 * Passes a tap on a goods row to the adapter's item listener with the position stored at creation;
 * with no listener set the tap is ignored.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * 
 * @description 订单详情中的商品点击事件
 * @filename OrderGoodsClickListener.java
 */
class OrderGoodsClickListener implements View.OnClickListener {
	final OrderGoodsAdapter adapter;
	final int position;

	OrderGoodsClickListener(OrderGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(view, position);
		}
	}
}
