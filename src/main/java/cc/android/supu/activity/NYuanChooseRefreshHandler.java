/*
 * Pull-to-refresh handler for the N-yuan list. A pull is allowed only when PtrDefaultHandler
 * reports the content can be pulled down. Beginning a refresh sets pageIndex back to 1 and then
 * calls requestActivities with argument 0.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NYuanChooseRefreshHandler implements PtrHandler {
	final NYuanChooseActivity activity;
	NYuanChooseRefreshHandler(NYuanChooseActivity a){
		activity=a;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout,
			View paramView1, View paramView2) {
		return PtrDefaultHandler.checkContentCanBePulledDown(
				paramPtrFrameLayout, paramView1, paramView2);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
		activity.pageIndex = 1;
		activity.requestActivities(0);
	}
}
