package cc.android.supu.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * ActWebActivity's chrome client: the page title becomes the screen title, and a complete load
 * hides the state panels (state 0x03, load success).
 */
class WebChromeCallback extends WebChromeClient {

    final ActWebActivity activity;

    WebChromeCallback(ActWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100 && !activity.isLoaded) {
            activity.isLoaded = true;
            activity.showState(0x03);
        }
    }
}
