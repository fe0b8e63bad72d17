/*
 * Connects pull-to-refresh for the pavilion list. The library's default check allows a pull only
 * when the content cannot scroll further up, and starting a refresh reloads the goods from page 1.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OverseasPavilionRefreshHandler implements PtrHandler {
    final OverseasPavilionActivity activity;

    OverseasPavilionRefreshHandler(OverseasPavilionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The reset comes first so the reload begins at page 1 even after load-more has moved the
        // index forward.
        activity.pageIndex = 1;
        activity.loadGoods(0);
    }
}
