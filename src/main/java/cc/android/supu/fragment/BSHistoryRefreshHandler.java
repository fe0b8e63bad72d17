/*
 * Drives pull-to-refresh for the history list. The pull is allowed only when the content cannot
 * scroll further up, and starting a refresh reloads from page 1.
 */
package cc.android.supu.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BSHistoryRefreshHandler implements PtrHandler {
    final FragmentBSHistory fragment;

    BSHistoryRefreshHandler(FragmentBSHistory fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reset before loading so a refresh always starts again from the first page.
        fragment.page = 1;
        fragment.loadPage(0);
    }
}
