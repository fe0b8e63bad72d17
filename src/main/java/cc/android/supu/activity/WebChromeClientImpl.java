package cc.android.supu.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebActivity's chrome client: a complete load hides the state container (state 3) unless the
 * error panel is showing.
 */
class WebChromeClientImpl extends WebChromeClient {

    final WebActivity activity;

    WebChromeClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100 && activity.errorLayout.getVisibility() != View.VISIBLE) {
            WebActivity.callShowState(activity, 3);
        }
    }
}
