/*
 * Reuses the bottom-of-list check from OnRvScrollListener but asks a SwipeRefreshLayout whether a
 * refresh is running. Null is passed up for the pull frame because the check that would use it is
 * overridden here.
 */
package cc.android.supu.view;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * RecyclerView滑到底部时加载更多（SwipeRefreshLayout刷新进行中时不加载）
 */
public abstract class OnScrollListener extends OnRvScrollListener {

    private SwipeRefreshLayout refreshLayout;

    public OnScrollListener(SwipeRefreshLayout refreshLayout) {
        super(null);
        this.refreshLayout = refreshLayout;
    }

    @Override
    protected boolean isRefreshing() {
        return refreshLayout != null && refreshLayout.isRefreshing();
    }
}
