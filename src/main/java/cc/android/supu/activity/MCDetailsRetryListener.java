/*
 * When the loading view's retry fires, reloads the details through the activity's loadDetails.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class MCDetailsRetryListener implements LoadingView.LoadingRetryListener {
	final MCDetailsActivity activity;
	MCDetailsRetryListener(MCDetailsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onRetry() {
		activity.loadDetails();
	}
}
