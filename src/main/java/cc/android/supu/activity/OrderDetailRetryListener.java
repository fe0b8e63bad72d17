/*
 * Retry from the loading view reloads the order through the activity's loadDetails.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class OrderDetailRetryListener implements LoadingView.LoadingRetryListener {
	final OrderDetailActivity activity;
	OrderDetailRetryListener(OrderDetailActivity a){
		activity=a;
	}

	@Override
	public void onRetry() {
		activity.loadDetails();
	}
}
