package cc.android.supu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebActivity's page client: a failed load shows the error panel (state 2).
 */
class WebViewClientImpl extends WebViewClient {

    final WebActivity activity;

    WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WebActivity.callShowState(activity, 2);
    }
}
