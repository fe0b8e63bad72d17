/*
 * Opens goods details when a list row is tapped. The row position selects the entry in the order's
 * goods detail list, whose goods ID is passed to the details screen.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

class OrderGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final OrderGoodsActivity activity;
	OrderGoodsItemClickListener(OrderGoodsActivity a){
		activity=a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GoodDetailsActivity_
				.intentFor(activity.getActivity())
				.goodsId(
						activity.order.getOrderGoodsDetails().get(position)
								.getGoodsId()).start();
	}
}
