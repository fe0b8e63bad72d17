/*
 * Forwards every click and its view to the fragment's shared onClick method.
 */
package cc.android.supu.fragment;

import android.view.View;

class InviteCodeTencentClickListener implements View.OnClickListener {
	final FragmentInviteCodeConversion_ fragment;

	InviteCodeTencentClickListener(FragmentInviteCodeConversion_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onClick(v);
	}
}
