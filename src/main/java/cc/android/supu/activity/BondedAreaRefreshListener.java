/*
 * On retry, the page index is set back to 1 and the list is loaded again.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class BondedAreaRefreshListener implements LoadingView.LoadingRetryListener {

  final BondedAreaActivity activity;

  BondedAreaRefreshListener(BondedAreaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRetry() {
      activity.pageIndex = 1;
      activity.loadPage(0);
  }
}
