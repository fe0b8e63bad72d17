/*
 * Forwards each click, with its view, to the same onSortClick handler on the fragment.
 */
package cc.android.supu.fragment;

import android.view.View;

class GoodsCouponsClickListener2 implements View.OnClickListener {
	final FragmentGoodsCoupons_ fragment;

	GoodsCouponsClickListener2(FragmentGoodsCoupons_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onSortClick(v);
	}
}
