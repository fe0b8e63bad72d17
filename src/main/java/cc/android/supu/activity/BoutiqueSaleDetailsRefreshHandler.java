/*
 * Pull-to-refresh handler for the boutique sale details list.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BoutiqueSaleDetailsRefreshHandler implements PtrHandler{

    final BoutiqueSaleDetailsActivity activity;

    BoutiqueSaleDetailsRefreshHandler(BoutiqueSaleDetailsActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the library's default check finds that the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // page goes back to 1 before pagerLoad(0), so a refresh never continues the load-more
        // count.
        activity.page = 1;
        activity.pagerLoad(0);
    }
}
