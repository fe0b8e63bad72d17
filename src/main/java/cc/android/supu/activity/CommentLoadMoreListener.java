/*
 * When the base scroll listener calls onLoadMore, advances the comment activity's page counter and
 * asks it to load comments again.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 *  GoodsCommentActivity
 */
class CommentLoadMoreListener extends OnRvScrollListener {

    final GoodsCommentActivity activity;

    CommentLoadMoreListener(GoodsCommentActivity activity, PtrFrameLayout mRefreshLayout) {
        super(mRefreshLayout);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is bumped before the load so that loadComments reads the already advanced
        // number; 1 is passed as the mode, unlike the 0 used by refresh and retry.
        activity.page++;
        activity.loadComments(1);
    }
}
