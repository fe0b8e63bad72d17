/*
 * Retry action for this goods screen's loading view: it asks the owning activity to request goods
 * again, passing 0.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class ActGoodsLoadingRetryListener implements LoadingView.LoadingRetryListener{

    final ActGoodsActivity activity;

    ActGoodsLoadingRetryListener(ActGoodsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRetry() {
        activity.requestGoods(0);
    }
}
