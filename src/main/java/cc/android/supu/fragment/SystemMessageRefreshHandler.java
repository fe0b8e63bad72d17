/*
 * Drives pull-to-refresh for the message list: a pull is allowed only when the content can be
 * pulled down.
 */
package cc.android.supu.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SystemMessageRefreshHandler implements PtrHandler {
    final FragmentSystemMessage message;

    SystemMessageRefreshHandler(FragmentSystemMessage fragmentsystemmessage) {
        message = fragmentsystemmessage;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        // Page goes back to 1 before requestMessages(1), so the refresh reloads from the first
        // page; retry uses the same two steps.
        message.page = 1;
        message.requestMessages(1);
    }
}
