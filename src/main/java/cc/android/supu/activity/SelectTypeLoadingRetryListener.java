/*
 * Retries a failed select-type load from the loading view by calling the activity's requestAmount
 * again.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class SelectTypeLoadingRetryListener implements LoadingView.LoadingRetryListener{
	
	SelectTypeActivity activity;

	SelectTypeLoadingRetryListener(SelectTypeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// The retry passes the same fixed argument every time.
		activity.requestAmount(1);
	}

}
