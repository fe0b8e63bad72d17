/*
 * When more items are needed, increments the fragment's pageIndex and then calls loadOrders(1);
 * the frame goes only to the base listener.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class OrderLoadMoreListener extends OnRvScrollListener {
    final FragmentOrder fragment;

    OrderLoadMoreListener(FragmentOrder fragment, PtrFrameLayout frame) {
        super(frame);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        fragment.loadOrders(1);
    }
}
