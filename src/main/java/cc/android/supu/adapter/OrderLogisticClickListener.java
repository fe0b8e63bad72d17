/*
 * Opens logistics tracking from the adapter's fragment, passing the order code and logistics
 * company of the order at the stored position. The order is looked up at tap time, not when this
 * listener was made.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.LogisticActivity_;

/**
 * 
 * @description 打开物流追踪的点击事件
 * @filename OrderLogisticClickListener.java
 */
class OrderLogisticClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	final int position;

	OrderLogisticClickListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		LogisticActivity_.intent(adapter.fragment)
				.orderCode(adapter.getOrder(position).getOrderCode())
				.logisticsCompany(adapter.getOrder(position).getLogisticsCompany()).start();
	}
}
