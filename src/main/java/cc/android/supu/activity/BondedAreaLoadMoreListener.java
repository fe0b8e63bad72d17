/*
 * Load-more hook for the bonded-area list: it advances the activity's page index, then calls
 * loadPage(1).
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class BondedAreaLoadMoreListener extends OnRvScrollListener{

    final BondedAreaActivity activity;

    BondedAreaLoadMoreListener(BondedAreaActivity activity,PtrFrameLayout ptrFrameLayout){
        super(ptrFrameLayout);
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadPage(1);
    }
}
