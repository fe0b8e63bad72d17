/*
 * Drives the activity's loading view from WebView page events and stops tapped links from opening.
 */
package cc.android.supu.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {

    final AgreementActivity activity;

    AgreementWebViewClient(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true marks the URL as handled, and nothing here loads it, so the page stays
        // where it is.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loadingView.setLoadingState(0);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only onReceivedError sets this flag, so true means this load reported an error: state 1
        // and the title follow, otherwise state 4. The reset below keeps one error from carrying
        // into the next load.
        if (activity.initialized) {
            activity.loadingView.setLoadingState(1);
            activity.setTitle("示例商城");
        }
        else {
            activity.loadingView.setLoadingState(4);
        }
        activity.initialized = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.initialized = true;
    }
}
