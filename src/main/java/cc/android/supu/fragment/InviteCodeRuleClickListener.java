/*
 * Forwards every click, with the clicked view, to the fragment's shared onClick.
 */
package cc.android.supu.fragment;

import android.view.View;

class InviteCodeRuleClickListener implements View.OnClickListener {
	final FragmentInviteCodeConversion_ fragment;

	InviteCodeRuleClickListener(FragmentInviteCodeConversion_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onClick(v);
	}
}
