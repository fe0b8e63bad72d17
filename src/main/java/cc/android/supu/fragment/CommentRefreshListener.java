package cc.android.supu.fragment;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Pull-down loads the first page of comments (type 1 replaces), pull-up the next one (type 2
 * appends).
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GoodsCommentFragment fragment;

    CommentRefreshListener(GoodsCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.loadComments(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page++;
        fragment.loadComments(2);
    }
}
