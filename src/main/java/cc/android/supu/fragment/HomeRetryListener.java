/*
 * On retry, the home web view reloads the URL the fragment's buildHomeUrl returns.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class HomeRetryListener implements LoadingView.LoadingRetryListener {
	final FragmentHome fragment;

	HomeRetryListener(FragmentHome fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		this.fragment.webView.loadUrl(fragment.buildHomeUrl());
	}
}
