/*
 * Retries loading the sign screen's data from the loading view by calling loadSignData again.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class SignLoadingRetryListener implements LoadingView.LoadingRetryListener {

	SignActivity activity;

	SignLoadingRetryListener(SignActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// Each retry reloads through the same method the activity uses for its data.
		activity.loadSignData();

	}

}
