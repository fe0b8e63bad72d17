/*
 * Click listener that hands every click, along with the clicked view, to the fragment's
 * onSortClick.
 */
package cc.android.supu.fragment;

import android.view.View;

class GoodsCouponsClickListener implements View.OnClickListener {
	final FragmentGoodsCoupons_ fragment;

	GoodsCouponsClickListener(FragmentGoodsCoupons_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.onSortClick(view);
	}
}
