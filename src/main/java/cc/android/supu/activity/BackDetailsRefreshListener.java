/*
 * When the loading view is retried, the activity reloads the return details from the start.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class BackDetailsRefreshListener implements LoadingView.LoadingRetryListener {

  final BackDetailsActivity activity;

  BackDetailsRefreshListener(BackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRetry() {
    activity.loadDetails();
  }
}
