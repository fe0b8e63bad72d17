/*
 * Retry from the loading view resets currentPage to 1. It then restarts loading through
 * loadBannerImages instead of calling loadGoods directly.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class OverseasRetryListener implements LoadingView.LoadingRetryListener {
	final OverseasDirectPurchaseActivity activity;
	OverseasRetryListener(OverseasDirectPurchaseActivity a){
		activity=a;
	}

	@Override
	public void onRetry() {
		activity.currentPage=1;
		activity.loadBannerImages();
	}
}
