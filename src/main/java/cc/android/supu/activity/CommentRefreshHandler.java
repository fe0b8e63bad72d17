/*
 * Connects the pull-to-refresh frame to the comment activity: a pull is allowed whenever the
 * library's default check says the content can be pulled down, and starting a refresh resets
 * paging and reloads.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * GoodsCommentActivity
 */
class CommentRefreshHandler implements PtrHandler {
    final GoodsCommentActivity activity;

    CommentRefreshHandler(GoodsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Page goes back to 1 before loadComments(0), so the reload starts from the first page
        // instead of from whatever page load-more last reached.
        activity.page = 1;
        activity.loadComments(0);
    }
}
