/*
 * Opens goods details for the promotion at the stored row and column on every tap, with no check
 * on the buy button's label.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.GoodDetailsActivity_;

class OpenPurchaseGoodsClickListener implements View.OnClickListener {
	final OpenPurchaseAdapter adapter;
	final int column;
	final int row;

	OpenPurchaseGoodsClickListener(OpenPurchaseAdapter adapter, int row,
			int column) {
		this.adapter = adapter;
		this.row = row;
		this.column = column;
	}

	@Override
	public void onClick(View view) {
		GoodDetailsActivity_.intent(adapter.activity)
				.goodsId(adapter.getPromotion(row, column).getGoodsId()).start();
	}
}
