/*
 * Fetches the next vote page when the list scrolls far enough to load more.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class BSVoteScrollListener extends OnRvScrollListener {
    final FragmentBSVote fragment;

    BSVoteScrollListener(FragmentBSVote fragment, PtrFrameLayout ptrFrame) {
        super(ptrFrame);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Incremented first, so the page field already holds the next number when loadVoteList(1)
        // is called.
        fragment.page++;
        fragment.loadVoteList(1);
    }
}
