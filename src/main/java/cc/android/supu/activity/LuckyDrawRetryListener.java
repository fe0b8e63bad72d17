/*
 * A retry from the loading view reloads the awards list by calling the activity's loadAwardsList.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class LuckyDrawRetryListener implements LoadingView.LoadingRetryListener {
    final LuckyDrawActivity activity;

    LuckyDrawRetryListener(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadAwardsList();
    }
}
