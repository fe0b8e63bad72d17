/*
 * Passes each click straight to the order detail activity's onActionClick together with its view.
 */
package cc.android.supu.activity;

import android.view.View;

class OrderDetailCancelClickListener implements View.OnClickListener {
	final OrderDetailActivity_ activity;
	OrderDetailCancelClickListener(OrderDetailActivity_ a){
		activity=a;
	}
	@Override
	public void onClick(View view) {
		activity.onActionClick(view);
	}
}
