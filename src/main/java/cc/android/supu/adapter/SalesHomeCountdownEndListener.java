/*
 * When the home countdown ends, hides and stops it, shows the tomorrow view, blanks the start-time
 * label and sets the start label to 已结束. It takes the same steps as SalesHomeTimerEndListener.
 */
package cc.android.supu.adapter;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

class SalesHomeCountdownEndListener implements CountdownView.OnCountdownEndListener {
	final BoutiqueSalesHomeAdapter adapter;
	final BoutiqueSalesHomeAdapter.HomeViewHolder holder;

	SalesHomeCountdownEndListener(BoutiqueSalesHomeAdapter adapter, BoutiqueSalesHomeAdapter.HomeViewHolder holder) {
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
