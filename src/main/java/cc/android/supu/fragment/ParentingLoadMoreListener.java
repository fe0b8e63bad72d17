/*
 * When more items are needed, increments the fragment's page and then calls loadProducts(1); the
 * frame is handed to the base listener.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class ParentingLoadMoreListener  extends OnRvScrollListener {
    final FragmentParenting fragment;

    ParentingLoadMoreListener(FragmentParenting fragment, PtrFrameLayout frame) {
        super(frame);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        fragment.loadProducts(1);
    }
}
