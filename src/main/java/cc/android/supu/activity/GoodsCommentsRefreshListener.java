package cc.android.supu.activity;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Pull-to-refresh of GoodsCommentsActivity's comment list: a pull down requests page 1 (type 1,
 * replace), loading more requests the next page (type 2, append).
 */
class GoodsCommentsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final GoodsCommentsActivity activity;

    GoodsCommentsRefreshListener(GoodsCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        GoodsCommentsActivity.requestComments(activity, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page++;
        GoodsCommentsActivity.requestComments(activity, 2);
    }
}
