/*
 * Same load-more steps as the first load-more listener for this screen, built over a second
 * refresh layout: the shared page counter is advanced, then pagerLoad(1) runs.
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import cc.android.supu.view.OnScrollListener;

class BoutiqueSaleGoodsLoadMoreListenerTwo extends OnScrollListener{

    final BoutiqueSaleGoodsActivity activity;

    BoutiqueSaleGoodsLoadMoreListenerTwo(BoutiqueSaleGoodsActivity activity,SwipeRefreshLayout refreshLayout){
        super(refreshLayout);
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.pagerLoad(1);
    }
}
