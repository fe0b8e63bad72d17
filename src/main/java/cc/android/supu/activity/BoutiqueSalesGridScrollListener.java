/*
 * Raises the activity's page and asks it for that page whenever RecyclerOnScrollListener reports
 * the end, using the layout manager, refresh layout and recycler view it was given.
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.view.RecyclerOnScrollListener;

/**
 * Load-more scroll listener of BoutiqueSalesActivity's goods (LinearLayoutManager): reaching the end appends the
 * next page (loadPage type 2).
 */
class BoutiqueSalesGridScrollListener extends RecyclerOnScrollListener {

    final BoutiqueSalesActivity activity;

    BoutiqueSalesGridScrollListener(BoutiqueSalesActivity activity, LinearLayoutManager layoutManager, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(layoutManager, refreshLayout, recyclerView);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // page goes up before loadPage so that the request carries the next page number.
        activity.page++;
        activity.loadPage(2);
    }
}
