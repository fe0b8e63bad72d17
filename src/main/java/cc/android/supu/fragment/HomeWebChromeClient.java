/*
 * Chrome client that moves the home fragment's loading view out of state 0 once page progress
 * passes 80.
 */
package cc.android.supu.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HomeWebChromeClient extends WebChromeClient {
	final FragmentHome fragment;

	HomeWebChromeClient(FragmentHome fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// The check is strict: progress 85 with state 0 sets state 4, but exactly 80 leaves it
		// alone, and any state other than 0 is never changed.
		if (newProgress > 80 && fragment.loadingView.getLoadingState() == 0) {
			fragment.loadingView.setLoadingState(4);
		}
	}
}
