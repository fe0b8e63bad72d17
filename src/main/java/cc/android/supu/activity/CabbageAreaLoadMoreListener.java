/*
 * Load-more hook for the cabbage-area goods list: it advances page, then calls loadGoodsPage(1),
 * while refresh and retry reset page to 1 and pass 0.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class CabbageAreaLoadMoreListener extends OnRvScrollListener{

    final CabbageAreaActivity activity;

    CabbageAreaLoadMoreListener(CabbageAreaActivity activity,PtrFrameLayout ptrFrameLayout){
        super(ptrFrameLayout);
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadGoodsPage(1);
    }
}
