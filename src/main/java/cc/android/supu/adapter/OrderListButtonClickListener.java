/*
 * Forwards a tap on an order-list button to the OrderListAdapter's listener with the position
 * bound at creation, and does nothing when no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

class OrderListButtonClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final int position;

	OrderListButtonClickListener(OrderListAdapter orderListAdapter, int position) {
		adapter=orderListAdapter;
		this.position=position;
	}

	@Override
	public void onClick(View p1) {
		if(adapter.listener!=null)adapter.listener.onItemClick(p1, position);
	}
}
