/*
 * Feeds WebView progress and title events to the web activity: the page title becomes the activity
 * title, and progress drives the loading view and a progress bar.
 */
package cc.android.supu.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebActChromeClient extends WebChromeClient {

	/**
	 * The activity whose title, loadingView and progressBar this client updates.
	 */
	WebActActivity activity;

	WebActChromeClient(WebActActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.setTitle(title);
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		// The loading view is switched only once past 80 percent and only from state 0, so later
		// progress events leave other states alone.
		if (progress > 80
				&& activity.loadingView.getLoadingState() == 0) {
			activity.loadingView.setLoadingState(4);
		}
		// At 100 the bar is hidden; any lower value shows it again if it was hidden and sets its
		// progress, so a new page load makes it reappear.
		if (progress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			if (activity.progressBar.getVisibility() == View.GONE) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(progress);
		}
	}

}
