/*
 * When the loading view asks for a retry, this reloads the home screen by calling the activity's
 * loadData again.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class OverseasHomeLoadingListener implements LoadingView.LoadingRetryListener
{
	final OverseasHomeActivity activity;

	OverseasHomeLoadingListener(final OverseasHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRetry()
	{
		activity.loadData();
	}
}
