/*
 * Retry action for the cabbage-area loading view: it resets page to 1, then reloads with
 * loadGoodsPage(0), the same steps as pull-to-refresh.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class CabbageAreaLoadingRetryListener implements LoadingView.LoadingRetryListener {

    final CabbageAreaActivity activity;

    CabbageAreaLoadingRetryListener(CabbageAreaActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRetry() {
        activity.page = 1;
        activity.loadGoodsPage(0);
    }
}
