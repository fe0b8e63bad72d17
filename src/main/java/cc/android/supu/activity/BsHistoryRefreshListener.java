/*
 * On retry, the page number is set back to 1 and the list is requested again.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class BsHistoryRefreshListener implements LoadingView.LoadingRetryListener {

  final BSHistoryActivity activity;

  BsHistoryRefreshListener(BSHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRetry() {
      activity.page = 1;
      activity.requestBabyList(0);
  }
}
