/*
 * Click listener that forwards each click and its view to the fragment's onClick.
 */
package cc.android.supu.fragment;

import android.view.View;

class IntegralLoadingClickListener implements View.OnClickListener {
	final FragmentIntegralEX_ fragment;

	IntegralLoadingClickListener(FragmentIntegralEX_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onClick(v);
	}
}
