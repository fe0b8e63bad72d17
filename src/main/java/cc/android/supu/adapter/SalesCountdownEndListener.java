/*
 * When a sale's countdown ends, hides and stops it, shows the number label and the tomorrow view,
 * clears the start-time label and sets the start label to 已结束. Only the holder's views change; the
 * adapter's data stays as it was.
 */
package cc.android.supu.adapter;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

class SalesCountdownEndListener implements CountdownView.OnCountdownEndListener {
	final BoutiqueSalesAdapter adapter;
	final BoutiqueSalesAdapter.SalesViewHolder holder;

	SalesCountdownEndListener(BoutiqueSalesAdapter adapter, BoutiqueSalesAdapter.SalesViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onEnd(CountdownView cv) {
		holder.numberLabel.setVisibility(View.VISIBLE);
		holder.countdown.setVisibility(View.GONE);
		holder.countdown.stop();
		holder.tomorrowView.setVisibility(View.VISIBLE);
		holder.startTimeLabel.setText("");
		holder.startLabel.setText("已结束");
	}
}
