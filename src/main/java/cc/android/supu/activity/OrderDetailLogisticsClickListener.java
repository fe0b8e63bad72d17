/*
 * Sends clicks on to the order detail activity's onActionClick with the clicked view.
 */
package cc.android.supu.activity;

import android.view.View;

class OrderDetailLogisticsClickListener implements View.OnClickListener {
	final OrderDetailActivity_ activity;
	OrderDetailLogisticsClickListener(OrderDetailActivity_ a){
		activity=a;
	}
	@Override
	public void onClick(View view) {
		activity.onActionClick(view);
	}
}
