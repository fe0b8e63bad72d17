package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.view.RecyclerOnScrollListener;

/**
 * Load-more scroll listener of ActActivity's list: reaching the end requests the activity list for
 * the host's current page.
 */
class LoadMoreScrollListener extends RecyclerOnScrollListener {

    final ActActivity activity;

    LoadMoreScrollListener(ActActivity activity, LinearLayoutManager layoutManager, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(layoutManager, refreshLayout, recyclerView);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.requestActivityList(activity.page);
    }
}
