/*
 * Redirects every touch on the view it is attached to into the holder's goodsNameLayout. The touch
 * counts as consumed only when that name layout handles it.
 */
package cc.android.supu.adapter;

import android.view.MotionEvent;
import android.view.View;

class OverseasItemTouchListener implements View.OnTouchListener {
	private final OverseasDirectPurchaseAdapter adapter;
	private final SearchGoodsGridViewHolder holder;

	OverseasItemTouchListener(
			OverseasDirectPurchaseAdapter overseasDirectPurchaseAdapter,
			SearchGoodsGridViewHolder holder) {
		adapter=overseasDirectPurchaseAdapter;
		this.holder=holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return holder.goodsNameLayout.dispatchTouchEvent(event);
	}
}
