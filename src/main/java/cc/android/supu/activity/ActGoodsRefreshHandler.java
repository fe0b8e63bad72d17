/*
 * Pull-to-refresh handler for the goods activity. A pull is allowed only when the content can be
 * pulled down, and a refresh sends the activity back to its first page and requests goods again.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ActGoodsRefreshHandler implements PtrHandler {
    final ActGoodsActivity activity;

    ActGoodsRefreshHandler(ActGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // The page counter is reset before the request so the reload starts at page 1 instead of
        // continuing the paged list.
        activity.pageNo = 1;
        activity.requestGoods(0);
    }
}
