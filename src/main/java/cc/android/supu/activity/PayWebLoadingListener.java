/*
 * On retry, loads the activity's url into the web view again, which starts the page load over.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class PayWebLoadingListener implements LoadingView.LoadingRetryListener
{
	final PayWebActivity activity;

	PayWebLoadingListener(final PayWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRetry()
	{
		activity.webView.loadUrl(activity.url);
	}
}
