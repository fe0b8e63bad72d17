/*
 * Retry listener that restarts the goods list the same way as a pull-to-refresh: page 1, load
 * argument 0.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class GoodsCouponsRetryListener implements LoadingView.LoadingRetryListener {
	final FragmentGoodsCoupons fragment;

	GoodsCouponsRetryListener(FragmentGoodsCoupons fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		fragment.pageNum = 1;
		fragment.loadProducts(0);
	}
}
