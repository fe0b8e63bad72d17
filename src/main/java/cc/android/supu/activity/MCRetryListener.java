/*
 * On retry from the loading view, resets pageNo to 1 and calls loadPage(0), the same steps the
 * pull-to-refresh path takes.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class MCRetryListener implements LoadingView.LoadingRetryListener {
	final MCActivity activity;
	MCRetryListener(MCActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onRetry() {
		activity.pageNo = 1;
		activity.loadPage(0);
	}
}
