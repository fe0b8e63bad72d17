/*
 * On retry, loads the activity's stored url into its web view again, which restarts the page load.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class PayWebGDLoadingListener implements LoadingView.LoadingRetryListener
{
	final PayWebGDActivity activity;

	PayWebGDLoadingListener(final PayWebGDActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRetry()
	{
		activity.webView.loadUrl(activity.url);
	}
}
