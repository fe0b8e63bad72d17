/*
 * Starts payment for one order row by casting the OrderListAdapter's context to OrderListActivity
 * and calling startPay with the bound position. The adapter must therefore be built with that
 * activity as its context.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.OrderListActivity;

class OrderListItemClickListener implements View.OnClickListener{

	private final OrderListAdapter adapter;
	private final int position;

	OrderListItemClickListener(OrderListAdapter orderListAdapter,
			int position) {
		adapter=orderListAdapter;
		this.position=position;
	}

	@Override
    public void onClick(View view) {
        ((OrderListActivity)adapter.context).startPay(position);
    }
}
