/*
 * Pull-to-refresh handler for MCActivity. A refresh may start only when the content can be pulled
 * down, and starting one resets pageNo to 1 and then calls loadPage(0), the same steps
 * MCRetryListener uses.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MCRefreshHandler implements PtrHandler {
	final MCActivity activity;
	MCRefreshHandler(MCActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.pageNo = 1;
		activity.loadPage(0);
	}

}
