package cc.android.supu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.view.RecyclerOnScrollListener;

/**
 * Loads the next page of goods when the list is scrolled to its end (type 2 appends).
 */
class LinearGoodsScrollListener extends RecyclerOnScrollListener {
    final FragmentSeaWashes fragment;

    LinearGoodsScrollListener(FragmentSeaWashes fragment, LinearLayoutManager layoutManager, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(layoutManager, refreshLayout, recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        fragment.loadGoods(2);
    }
}
