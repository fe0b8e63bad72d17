/*
 * Pull-to-refresh handler for the boutique sale list. It allows a pull only when the library's
 * default check says the content can be pulled down, then reloads from page 1 with loadPage(0).
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BoutiqueSaleRefreshHandler implements PtrHandler{

    final BoutiqueSaleActivity activity;

    BoutiqueSaleRefreshHandler(BoutiqueSaleActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.page = 1;
        activity.loadPage(0);
    }
}
