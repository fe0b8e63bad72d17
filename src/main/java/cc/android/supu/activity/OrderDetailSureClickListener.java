/*
 * Forwards each click to the order detail activity's onActionClick along with its view.
 */
package cc.android.supu.activity;

import android.view.View;

class OrderDetailSureClickListener implements View.OnClickListener {
	final OrderDetailActivity_ activity;
	OrderDetailSureClickListener(OrderDetailActivity_ a){
		activity=a;
	}
	@Override
	public void onClick(View view) {
		activity.onActionClick(view);
	}
}
