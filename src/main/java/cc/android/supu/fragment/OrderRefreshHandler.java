/*
 * Allows a pull-to-refresh only when the library's default check says the content can be pulled
 * down, and reloads the orders when a refresh begins.
 */
package cc.android.supu.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OrderRefreshHandler implements PtrHandler {
    final FragmentOrder fragment;

    OrderRefreshHandler(FragmentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting pageIndex to 1 means the next load-more increments it to 2.
        fragment.pageIndex = 1;
        fragment.loadOrders(0);
    }
}
