/*
 * A click handler for order-list views whose onClick performs no action.
 */
package cc.android.supu.adapter;

import android.view.View;

class OrderListEmptyClickListener implements View.OnClickListener {

	private final OrderListAdapter adapter;

	OrderListEmptyClickListener(OrderListAdapter orderListAdapter) {
		adapter=orderListAdapter;
	}

	@Override
	public void onClick(View v) {
		// 点击不做处理
	}

}
