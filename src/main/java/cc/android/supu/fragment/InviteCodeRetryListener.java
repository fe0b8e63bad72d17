/*
 * On retry, the fragment's requestInviteCode runs again; no page state is reset here.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class InviteCodeRetryListener implements LoadingView.LoadingRetryListener {
	final FragmentInviteCodeConversion fragment;

	InviteCodeRetryListener(FragmentInviteCodeConversion fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		this.fragment.requestInviteCode();
	}
}
