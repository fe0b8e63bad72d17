/*
 * Pull-to-refresh handler for the integral list. The default content check gates pulls, and a
 * refresh reloads from page 1.
 */
package cc.android.supu.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class IntegralRefreshHandler implements PtrHandler {
	final FragmentIntegralEX fragment;

	IntegralRefreshHandler(FragmentIntegralEX fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// The page number goes back to 1 before loading with argument 0, unlike load-more, which
		// passes 1.
		fragment.pageNo = 1;
		fragment.loadProducts(0);
	}
}
