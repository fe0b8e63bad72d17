/*
 * A timer task that finishes the activity held by the refresh-done listener it was built with.
 */
package cc.android.supu.activity;

import java.util.TimerTask;

class MyPrizeFinishTimerTask extends TimerTask {
	final MyPrizeRefreshDoneListener listener;
	MyPrizeFinishTimerTask(MyPrizeRefreshDoneListener l){
		listener=l;
	}

	@Override
	public void run() {
		listener.activity.finish();
	}
}
