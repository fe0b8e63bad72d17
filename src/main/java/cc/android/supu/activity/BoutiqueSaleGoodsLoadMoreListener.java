/*
 * Load-more hook tied to a SwipeRefreshLayout: it advances the activity's page counter, then loads
 * with pagerLoad(1), while retry on this screen calls pagerLoad(0).
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import cc.android.supu.view.OnScrollListener;

class BoutiqueSaleGoodsLoadMoreListener extends OnScrollListener{

    final BoutiqueSaleGoodsActivity activity;

    BoutiqueSaleGoodsLoadMoreListener(BoutiqueSaleGoodsActivity activity,SwipeRefreshLayout swipeRefreshLayout){
        super(swipeRefreshLayout);
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.pagerLoad(1);
    }
}
