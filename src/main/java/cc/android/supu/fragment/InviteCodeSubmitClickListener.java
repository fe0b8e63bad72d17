/*
 * Hands each click, with the clicked view, to the fragment's onClick handler.
 */
package cc.android.supu.fragment;

import android.view.View;

class InviteCodeSubmitClickListener implements View.OnClickListener {
	final FragmentInviteCodeConversion_ fragment;

	InviteCodeSubmitClickListener(FragmentInviteCodeConversion_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onClick(v);
	}
}
