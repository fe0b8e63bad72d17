/*
 * Click listener forwarding each click and the clicked view to the fragment's onClick.
 */
package cc.android.supu.fragment;

import android.view.View;

class IntegralSalesClickListener implements View.OnClickListener {
	final FragmentIntegralEX_ fragment;

	IntegralSalesClickListener(FragmentIntegralEX_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onClick(v);
	}
}
