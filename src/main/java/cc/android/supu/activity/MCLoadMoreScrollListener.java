/*
 * When the scroll listener signals load more, advances the activity's page number and calls
 * loadPage with 1, where refresh and retry pass 0.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class MCLoadMoreScrollListener extends OnRvScrollListener {
	final MCActivity activity;
	MCLoadMoreScrollListener(MCActivity activity, PtrFrameLayout frame)
	{
		super(frame);
		this.activity = activity;
	}
	@Override
	public void onLoadMore() {
		// The increment comes first, so the activity's pageNo already holds the next page (2 after
		// 1) when loadPage is called.
		activity.pageNo++;
		activity.loadPage(1);

	}
}
