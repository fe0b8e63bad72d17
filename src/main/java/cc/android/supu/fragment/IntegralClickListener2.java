package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click, with its view, to the fragment's onClick.
 */
class IntegralClickListener2 implements View.OnClickListener {
	final FragmentIntegralEX_ fragment;

	IntegralClickListener2(FragmentIntegralEX_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onClick(v);
	}
}
