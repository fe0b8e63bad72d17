/*
 * Retry action for the boutique sale details loading view: it resets page to 1 and reloads with
 * pagerLoad(0), the same steps as pull-to-refresh.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class BoutiqueSaleDetailsLoadingRetryListener implements LoadingView.LoadingRetryListener{

    final BoutiqueSaleDetailsActivity activity;

    BoutiqueSaleDetailsLoadingRetryListener(BoutiqueSaleDetailsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRetry() {
        activity.page = 1;
        activity.pagerLoad(0);
    }
}
