/*
 * Asks for the next history page when the list scrolls to load more.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class BSHistoryScrollListener extends OnRvScrollListener {
    final FragmentBSHistory fragment;

    BSHistoryScrollListener(FragmentBSHistory fragment, PtrFrameLayout ptrFrame) {
        super(ptrFrame);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Incremented first, so the fragment's page field already holds the next number when
        // loadPage(1) runs.
        fragment.page++;
        fragment.loadPage(1);
    }
}
