/*
 * On retry from the loading view, resets the goods list to page 1 and requests again with mode 0,
 * just as a refresh does.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

/**
 * GoodsListActivity
 */
class GoodsListRetryListener implements LoadingView.LoadingRetryListener {
    final GoodsListActivity activity;

    GoodsListRetryListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.pageIndex = 1;
        activity.requestGoodsList(0);
    }
}
