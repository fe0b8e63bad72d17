/*
 * On a load-more event from scrolling, requests the next page of goods with argument 1, but only
 * when the adapter exists and reports more data.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class OverseasLoadMoreListener extends OnRvScrollListener {
	final OverseasDirectPurchaseActivity activity;
	OverseasLoadMoreListener(OverseasDirectPurchaseActivity a, PtrFrameLayout p){
		super(p);
		activity=a;
	}

	@Override
	public void onLoadMore() {
		// With no adapter, or when hasMore is false, currentPage stays the same and nothing is
		// loaded.
		if (activity.adapter != null && activity.adapter.hasMore()) {
			activity.currentPage++;
			activity.loadGoods(1);
		}
	}
}
