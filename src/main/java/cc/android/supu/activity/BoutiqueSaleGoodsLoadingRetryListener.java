/*
 * Retry action for the boutique sale goods loading view: it calls pagerLoad(0) and leaves the page
 * counter as it is.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class BoutiqueSaleGoodsLoadingRetryListener implements LoadingView.LoadingRetryListener{

    final BoutiqueSaleGoodsActivity activity;

    BoutiqueSaleGoodsLoadingRetryListener(BoutiqueSaleGoodsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRetry() {
        activity.pagerLoad(0);
    }
}
