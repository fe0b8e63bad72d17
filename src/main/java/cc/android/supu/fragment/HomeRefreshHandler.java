/*
 * Refresh handler for the home fragment. It logs the web view's vertical scroll, and it only ends
 * a refresh 1800 milliseconds after one begins.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.util.ScreenUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HomeRefreshHandler implements PtrHandler {
	final FragmentHome fragment;

	HomeRefreshHandler(FragmentHome fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// No data is reloaded here; the runnable only calls refreshComplete once the 1800 ms delay
		// has passed.
		frame.postDelayed(new HomeRefreshCompleteRunnable(this), 1800L);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// The web view's current scroll Y is logged on every check.
		ScreenUtils.log("supuy", " y = " + this.fragment.webView.getScrollY());

		// Pull-to-refresh is never allowed here
		return false;
	}
}
