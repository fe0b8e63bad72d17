/*
 * Retry action for the bonded-area home loading view; it asks the activity to load its data again
 * through loadData.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class BondedAreaHomeLoadingRetryListener implements LoadingView.LoadingRetryListener{

    final BondedAreaHomeActivity activity;

    BondedAreaHomeLoadingRetryListener(BondedAreaHomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRetry() {
        activity.loadData();
    }
}
