package cc.android.supu.activity;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Pull-to-refresh of StationWithinActivity's message list: a pull down reloads the list (1),
 * loading more appends the next page (2).
 */
class StationRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final StationWithinActivity activity;

    StationRefreshListener(StationWithinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        StationWithinActivity.loadMessages(activity, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        StationWithinActivity.loadMessages(activity, 2);
    }
}
