/*
 * Pull-to-refresh for the vote list. The pull is allowed only when the content cannot scroll
 * further up, and a refresh restarts at page 1.
 */
package cc.android.supu.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BSVoteRefreshHandler implements PtrHandler {
    final FragmentBSVote fragment;

    BSVoteRefreshHandler(FragmentBSVote fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reset before loading so the refresh begins again at the first page.
        fragment.page = 1;
        fragment.loadVoteList(0);
    }
}
