/*
 * Load-more hook for the goods list. Each call advances the fragment's page number and then loads
 * with argument 1.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class GoodsCouponsScrollListener extends OnRvScrollListener {
	final FragmentGoodsCoupons fragment;

	GoodsCouponsScrollListener(FragmentGoodsCoupons fragment,
			PtrFrameLayout frameLayout) {
		super(frameLayout);
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		// The increment comes first, so after page 2 the request is for page 3.
		fragment.pageNum++;
		fragment.loadProducts(1);
	}
}
