/*
 * Retry listener that restarts the integral list just like a refresh: page 1, load argument 0.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class IntegralRetryListener implements LoadingView.LoadingRetryListener {
	final FragmentIntegralEX fragment;

	IntegralRetryListener(FragmentIntegralEX fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		fragment.pageNo = 1;
		fragment.loadProducts(0);
	}
}
