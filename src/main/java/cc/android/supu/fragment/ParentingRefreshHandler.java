/*
 * Allows a pull-to-refresh only when the library's default check says the content can be pulled
 * down, and reloads the products from the first page when a refresh begins.
 */
package cc.android.supu.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ParentingRefreshHandler implements PtrHandler {
    final FragmentParenting fragment;

    ParentingRefreshHandler(FragmentParenting fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // page goes back to 1 before loading, the same reset the retry listener does, so paging
        // starts over after each refresh.
        fragment.page = 1;
        fragment.loadProducts(0);
    }
}
