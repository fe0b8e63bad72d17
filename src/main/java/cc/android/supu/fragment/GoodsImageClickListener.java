/*
 * Click listener that only calls the fragment's onBannerClicked, whichever view was clicked.
 */
package cc.android.supu.fragment;

import android.view.View;

class GoodsImageClickListener implements View.OnClickListener {
	final FragmentGoodsImage_ fragment;

	GoodsImageClickListener(FragmentGoodsImage_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onBannerClicked();
	}
}
