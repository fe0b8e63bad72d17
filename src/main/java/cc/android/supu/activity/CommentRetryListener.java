/*
 * On a retry from the loading view, resets the comment activity to page 1 and reloads with mode 0,
 * the same two steps a pull-to-refresh takes.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

/**
 * GoodsCommentActivity
 */
class CommentRetryListener implements LoadingView.LoadingRetryListener {
    final GoodsCommentActivity activity;

    CommentRetryListener(GoodsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.page = 1;
        activity.loadComments(0);
    }
}
