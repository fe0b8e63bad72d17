/*
 * Opens goods details for a tapped order line. The position indexes the order's goods detail list,
 * so the adapter must show the lines in that list's order.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.view.OnItemClickListener;

class OrderDetailItemClickListener implements OnItemClickListener {
	final OrderDetailActivity activity;
	OrderDetailItemClickListener(OrderDetailActivity a){
		activity=a;
	}
	@Override
	public void onItemClick(View v, int position) {
		GoodDetailsActivity_.intentFor(activity.getActivity())
		.goodsId(activity.order.getOrderGoodsDetails().get(position).getGoodsId())
		.start();
	}
}
