/*
 * Load-more hook for the integral list. It advances pageNo and then loads with argument 1.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class IntegralScrollListener extends OnRvScrollListener {
	final FragmentIntegralEX fragment;

	IntegralScrollListener(FragmentIntegralEX fragment,
			PtrFrameLayout frameLayout) {
		super(frameLayout);
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		// The increment happens before the load, so a list on page 1 requests page 2.
		fragment.pageNo++;
		fragment.loadProducts(1);
	}
}
