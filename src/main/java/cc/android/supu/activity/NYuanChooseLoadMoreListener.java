/*
 * On a load-more event from scrolling, moves pageIndex to the next page and then calls
 * requestActivities with argument 1. The refresh frame goes to the base listener.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class NYuanChooseLoadMoreListener extends OnRvScrollListener {
	final NYuanChooseActivity activity;
	NYuanChooseLoadMoreListener(NYuanChooseActivity a, PtrFrameLayout p){
		super(p);
		activity=a;
	}

	@Override
	public void onLoadMore() {
		activity.pageIndex++;
		activity.requestActivities(1);
	}
}
