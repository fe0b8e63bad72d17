/*
 * Combines two positions: the one stored at creation picks the order, and the one passed to
 * onItemClick picks a goods line within it. That line's goods ID then opens goods details from the
 * adapter's fragment.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.view.OnItemClickListener;

/**
 * 
 * @description 订单中的商品点击事件
 * @filename OrderGoodsItemClickListener.java
 */
class OrderGoodsItemClickListener implements OnItemClickListener {
	final OrderAdapter adapter;
	final int position;

	OrderGoodsItemClickListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(View view, int itemposition) {
		GoodDetailsActivity_.intent(adapter.fragment)
				.goodsId(adapter.getOrder(position).getOrderGoodsDetails()
						.get(itemposition).getGoodsId()).start();
	}
}
