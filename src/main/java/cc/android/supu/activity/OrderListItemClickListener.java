/*
 * Opens the order detail screen for the tapped order's code and then finishes the list activity,
 * so the list does not stay behind the detail screen.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.OnItemClickListener;

class OrderListItemClickListener implements OnItemClickListener {
	final OrderListActivity activity;
	OrderListItemClickListener(OrderListActivity a){
		activity=a;
	}

	@Override
	public void onItemClick(View v, int position) {
		OrderDetailActivity_.intentFor(activity.getActivity())
		.orderCode(activity.orderList.get(position).getOrderCode())
		.start();
		activity.finish();
	}
}
