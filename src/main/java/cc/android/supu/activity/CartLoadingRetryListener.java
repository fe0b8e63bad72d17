/*
 * Retry action for the cart loading view; it reloads the cart activity's data through loadData.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class CartLoadingRetryListener implements LoadingView.LoadingRetryListener{

    final CartActivity activity;

    CartLoadingRetryListener(CartActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRetry() {
        activity.loadData();
    }
}
