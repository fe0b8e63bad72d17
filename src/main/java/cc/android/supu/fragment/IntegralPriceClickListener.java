/*
 * Click listener passing each click and its view to the fragment's onClick.
 */
package cc.android.supu.fragment;

import android.view.View;

class IntegralPriceClickListener implements View.OnClickListener {
	final FragmentIntegralEX_ fragment;

	IntegralPriceClickListener(FragmentIntegralEX_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onClick(v);
	}
}
