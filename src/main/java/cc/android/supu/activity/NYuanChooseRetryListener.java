/*
 * Retry from the loading view resets pageIndex to 1 and requests activities with argument 0, the
 * same as a refresh.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class NYuanChooseRetryListener implements LoadingView.LoadingRetryListener {
	final NYuanChooseActivity activity;
	NYuanChooseRetryListener(NYuanChooseActivity a){
		activity=a;
	}

	@Override
	public void onRetry() {
		activity.pageIndex = 1;
		activity.requestActivities(0);
	}
}
