/*
 * Raises the page number and requests the baby list once the base scroll listener reports the end
 * of the list.
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import cc.android.supu.view.OnScrollListener;

class BsHistoryScrollListener extends OnScrollListener {

  final BSHistoryActivity activity;

  BsHistoryScrollListener(BSHistoryActivity activity, SwipeRefreshLayout refreshLayout) {
    super(refreshLayout);
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
      // The number is raised before the request, so the next page is fetched.
      activity.page++;
      activity.requestBabyList(1);
  }
}
