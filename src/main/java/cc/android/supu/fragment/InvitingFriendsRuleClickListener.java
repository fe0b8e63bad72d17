/*
 * Click listener forwarding each click and its view to the fragment's onClick.
 */
package cc.android.supu.fragment;

import android.view.View;

class InvitingFriendsRuleClickListener implements View.OnClickListener {
	final FragmentInvitingFriends_ fragment;

	InvitingFriendsRuleClickListener(FragmentInvitingFriends_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onClick(v);
	}
}
