/*
 * Opens goods details for the promotion at the stored row and column, but only while the holder's
 * buy button reads "去抢购"; with any other label the tap does nothing. The label is read at tap
 * time, so changes made after binding count.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.GoodDetailsActivity_;

class OpenPurchaseButtonClickListener implements View.OnClickListener {
	final OpenPurchaseAdapter adapter;
	final OpenPurchaseAdapter.PurchaseGoodsHolder holder;
	final int column;
	final int row;

	OpenPurchaseButtonClickListener(OpenPurchaseAdapter adapter,
			OpenPurchaseAdapter.PurchaseGoodsHolder holder, int row, int column) {
		this.adapter = adapter;
		this.holder = holder;
		this.row = row;
		this.column = column;
	}

	@Override
	public void onClick(View view) {
		String txt = holder.buyButton.getText().toString();
		if (txt.equals("去抢购")) {
			GoodDetailsActivity_.intent(adapter.activity)
					.goodsId(adapter.getPromotion(row, column).getGoodsId()).start();
		}
	}
}
