/*
 * On a load-more event from scrolling, advances pageIndex by one and then requests prizes with
 * argument 1. The refresh frame is handed to the base listener.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class MyPrizeLoadMoreListener extends OnRvScrollListener {
	final MyPrizeActivity activity;
	MyPrizeLoadMoreListener(MyPrizeActivity a, PtrFrameLayout p){
		super(p);
		activity=a;
	}

	@Override
	public void onLoadMore() {
		activity.pageIndex++;
		activity.requestPrizes(1);
	}
}
