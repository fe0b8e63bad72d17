/*
 * Lets the loading view's retry action reload the logistics data through the activity's loadData.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class LogisticRetryListener implements LoadingView.LoadingRetryListener {
    final LogisticActivity activity;

    LogisticRetryListener(LogisticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData();
    }
}
