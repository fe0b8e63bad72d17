/*
 * Retry from the loading view restarts the prize list at page 1 and requests it with argument 0,
 * the same as a pull refresh.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class MyPrizeRetryListener implements LoadingView.LoadingRetryListener {
	final MyPrizeActivity activity;
	MyPrizeRetryListener(MyPrizeActivity a){
		activity=a;
	}

	@Override
	public void onRetry() {
		activity.pageIndex = 1;
		activity.requestPrizes(0);
	}
}
