/*
 * On retry, the loading view calls requestAmount on the activity with the argument 1.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class BackEditRefreshListener implements LoadingView.LoadingRetryListener {

  final BackEditActivity activity;

  BackEditRefreshListener(BackEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRetry() {
    activity.requestAmount(1);
  }
}
