/*
 * Passes a tap on an order row to the adapter's item listener with the stored position; with no
 * listener set the tap is ignored.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * 
 * @description 订单列表项点击事件
 * @filename OrderItemClickListener.java
 */
class OrderItemClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	final int position;

	OrderItemClickListener(OrderAdapter adapter, int position) {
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
