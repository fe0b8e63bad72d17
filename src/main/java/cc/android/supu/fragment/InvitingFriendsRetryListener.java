/*
 * On retry, the fragment's init runs again so the screen's setup repeats.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class InvitingFriendsRetryListener implements LoadingView.LoadingRetryListener {
	final FragmentInvitingFriends fragment;

	InvitingFriendsRetryListener(FragmentInvitingFriends fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		this.fragment.init();
	}
}
