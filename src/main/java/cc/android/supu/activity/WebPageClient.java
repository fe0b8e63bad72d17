package cc.android.supu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * ActWebActivity's page client: in-page links go to the host's handleUrl, a failed load shows the
 * error state.
 */
class WebPageClient extends WebViewClient {

    final ActWebActivity activity;

    WebPageClient(ActWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.handleUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.showLoadError();
    }
}
