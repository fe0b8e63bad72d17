/*
 * Retry action for the boutique sale loading view: it resets page to 1 before loadPage(0), the
 * same steps as pull-to-refresh.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class BoutiqueSaleLoadingRetryListener implements LoadingView.LoadingRetryListener{

    final BoutiqueSaleActivity activity;

    BoutiqueSaleLoadingRetryListener(BoutiqueSaleActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRetry() {
        activity.page = 1;
        activity.loadPage(0);
    }
}
