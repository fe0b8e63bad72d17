/*
 * Load-more hook for the boutique sale list: it advances page, then calls loadPage(1), while
 * refresh and retry set page back to 1 and call loadPage(0).
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class BoutiqueSaleLoadMoreListener extends OnRvScrollListener {

    final BoutiqueSaleActivity activity;

    BoutiqueSaleLoadMoreListener(BoutiqueSaleActivity activity, PtrFrameLayout ptrFrameLayout) {
        super(ptrFrameLayout);
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadPage(1);
    }
}
