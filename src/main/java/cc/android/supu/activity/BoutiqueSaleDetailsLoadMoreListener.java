/*
 * Load-more hook for the boutique sale details list: it advances page, then calls pagerLoad(1),
 * while refresh and retry reset page to 1 and pass 0.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class BoutiqueSaleDetailsLoadMoreListener extends OnRvScrollListener{

    final BoutiqueSaleDetailsActivity activity;

    BoutiqueSaleDetailsLoadMoreListener(BoutiqueSaleDetailsActivity activity,PtrFrameLayout ptrFrameLayout){
        super(ptrFrameLayout);
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.pagerLoad(1);
    }
}
