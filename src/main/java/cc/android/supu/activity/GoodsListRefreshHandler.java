/*
 * Connects pull-to-refresh to the goods list: a pull is allowed whenever the library's default
 * check says the content can be pulled down, and a refresh resets paging and requests again.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * GoodsListActivity
 */
class GoodsListRefreshHandler implements PtrHandler {
    final GoodsListActivity activity;

    GoodsListRefreshHandler(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // pageIndex must go back to 1 before requestGoodsList(0), or the refresh would reload from
        // the page load-more last reached.
        activity.pageIndex = 1;
        activity.requestGoodsList(0);
    }
}
