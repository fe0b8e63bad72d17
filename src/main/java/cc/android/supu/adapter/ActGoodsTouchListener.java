/*
 * Redirects each touch event received by the attached view into the holder's name layout,
 * returning whether that layout consumed it.
 */
package cc.android.supu.adapter;

import android.view.MotionEvent;
import android.view.View;

class ActGoodsTouchListener implements View.OnTouchListener {
	final ActGoodsAdapter adapter;
	final SearchGoodsListViewHolder holder;

	ActGoodsTouchListener(ActGoodsAdapter adapter,
			SearchGoodsListViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return holder.nameLayout.dispatchTouchEvent(event);
	}
}
