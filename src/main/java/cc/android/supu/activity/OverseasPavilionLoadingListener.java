/*
 * When the loading view asks for a retry, this starts again from the first page: pageIndex goes
 * back to 1 and then loadGoods(0) runs, just like a pull-to-refresh.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class OverseasPavilionLoadingListener implements LoadingView.LoadingRetryListener {
    final OverseasPavilionActivity activity;

    OverseasPavilionLoadingListener(OverseasPavilionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.pageIndex = 1;
        activity.loadGoods(0);
    }
}
