/*
 * When the base scroll listener calls onLoadMore, advances the goods list's page index and
 * requests the next page.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 *  GoodsListActivity
 */
class GoodsListLoadMoreListener extends OnRvScrollListener{
    final GoodsListActivity activity;

    GoodsListLoadMoreListener(GoodsListActivity activity, PtrFrameLayout mRefreshLayout) {
        super(mRefreshLayout);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // pageIndex is advanced first so requestGoodsList sees the new page; mode 1 differs from
        // the 0 used by refresh and retry.
        activity.pageIndex++;
        activity.requestGoodsList(1);
    }
}
