/*
 * When the timer ends, hides and stops the countdown, shows the tomorrow view, blanks the
 * start-time label and sets the start label to 已结束. Unlike SalesCountdownEndListener, it leaves
 * the number label untouched.
 */
package cc.android.supu.adapter;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

class SalesHomeTimerEndListener implements CountdownView.OnCountdownEndListener {
	final BoutiqueSalesHomeAdapter adapter;
	final BoutiqueSalesHomeAdapter.HomeViewHolder holder;

	SalesHomeTimerEndListener(BoutiqueSalesHomeAdapter adapter, BoutiqueSalesHomeAdapter.HomeViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onEnd(CountdownView cv) {
		holder.countdown.setVisibility(View.GONE);
		holder.countdown.stop();
		holder.tomorrowView.setVisibility(View.VISIBLE);
		holder.startTimeLabel.setText("");
		holder.startLabel.setText("已结束");
	}
}
