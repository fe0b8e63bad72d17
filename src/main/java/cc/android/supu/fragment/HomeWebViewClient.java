package cc.android.supu.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links tapped in the home page open the matching screen through FragmentHome.handleUrl; a load
 * error shows the loading view's error state, from which HomeRetryListener reloads.
 */
class HomeWebViewClient extends WebViewClient {
    final FragmentHome fragment;

    HomeWebViewClient(FragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        fragment.handleUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.loadingView.setLoadingState(1);
    }
}
