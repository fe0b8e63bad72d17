/*
 * After a prize action, schedules MyPrizeFinishTimerTask on a new Timer, so the prize activity
 * finishes 300 ms later.
 */
package cc.android.supu.activity;

import java.util.Timer;

import cc.android.supu.view.LuckyDrawDialog;

class MyPrizeRefreshDoneListener implements LuckyDrawDialog.OnPrizeActionListener {
	final MyPrizeActivity activity;
	MyPrizeRefreshDoneListener(MyPrizeActivity a){
		activity=a;
	}

	@Override
	public void onAction() {
		new Timer().schedule(new MyPrizeFinishTimerTask(this), 300L);
	}
}
