/*
 * Redirects every touch on the bound view to the holder's name layout and returns whether that
 * layout consumed it, so the touch is handled as if it had landed on the name area.
 */
package cc.android.supu.adapter;

import android.view.MotionEvent;
import android.view.View;

class TouchDispatchListener implements View.OnTouchListener {
	final BoutiqueSaleGoodsAdapter adapter;
	final BoutiqueSaleGoodsAdapter.GoodsViewHolder holder;

	TouchDispatchListener(BoutiqueSaleGoodsAdapter adapter, BoutiqueSaleGoodsAdapter.GoodsViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return holder.nameLayout.dispatchTouchEvent(event);
	}
}
