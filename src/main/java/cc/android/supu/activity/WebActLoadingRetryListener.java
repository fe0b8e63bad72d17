/*
 * Retries a failed web page by loading the activity's url with its userParams appended.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class WebActLoadingRetryListener  implements LoadingView.LoadingRetryListener{

	WebActActivity activity;

	WebActLoadingRetryListener(WebActActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// The two strings are joined directly, so userParams must already carry whatever separator
		// the URL needs.
		activity.webView
		.loadUrl(activity.url + activity.userParams);
		
	}

}
