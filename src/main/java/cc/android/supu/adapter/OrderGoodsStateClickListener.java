/*
 * Handles a tap on a goods line's status label. A line with an OrderRefStatus opens
 * BackDetailsActivity_ for that line's id with request code 100. Any other line is passed by
 * position to the activity's requestReturn.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.BackDetailsActivity_;

class OrderGoodsStateClickListener implements View.OnClickListener {

	private final OrderGoodsDetailAdapter adapter2;
	private final int i;

	OrderGoodsStateClickListener(OrderGoodsDetailAdapter adapter2, int i) {
		this.adapter2= adapter2;
		this.i = i;
	}

	public void onClick(View p1) {
    		if (adapter2.getGoodsDetail(i).getOrderRefStatus() != null) {// 已有退货时查看退货详情
				BackDetailsActivity_.intent(adapter2.activity)
						.goodsDetailId(adapter2.getGoodsDetail(i).getId()).startForResult(100);
            } else {
           	 adapter2.activity.requestReturn(i);
            }
      
    }
}
