package cc.android.supu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebActActivity's page client: app links (not http) go to the host's routeUrl, a failed load
 * shows the loading view's error state.
 */
class WebViewCallback extends WebViewClient {

    final WebActActivity activity;

    WebViewCallback(WebActActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            return false;
        }
        activity.routeUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.loadingView.setLoadingState(1);
    }
}
