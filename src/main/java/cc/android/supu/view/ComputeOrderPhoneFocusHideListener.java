package cc.android.supu.view;

import android.view.View;

/**
 * Any focus change, gained or lost, hides the address selector.
 */
class ComputeOrderPhoneFocusHideListener implements View.OnFocusChangeListener {
	final ComputeOrderWindow owner;

	ComputeOrderPhoneFocusHideListener(ComputeOrderWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.owner.addressSelectView.setVisibility(View.GONE);
	}
}
