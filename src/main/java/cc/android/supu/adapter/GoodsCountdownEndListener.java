/*
 * When the header countdown finishes, hides and stops the countdown view and sets the start-time
 * text to 已结束. Only the holder's views change; the adapter's data stays as it was.
 */
package cc.android.supu.adapter;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

class GoodsCountdownEndListener implements CountdownView.OnCountdownEndListener {
	final BoutiqueSaleGoodsAdapter adapter;
	final BoutiqueSaleGoodsAdapter.HeaderViewHolder holder;

	GoodsCountdownEndListener(BoutiqueSaleGoodsAdapter adapter, BoutiqueSaleGoodsAdapter.HeaderViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onEnd(CountdownView view) {
		holder.countdown.setVisibility(View.GONE);
		holder.countdown.stop();

		holder.startTime.setText("已结束");
	}
}
