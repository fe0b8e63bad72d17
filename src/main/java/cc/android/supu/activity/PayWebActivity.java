/*
 * Shows a payment page from the url extra in a WebView, with JavaScript enabled and wide-viewport,
 * overview-mode and single-column layout settings.
 */
package cc.android.supu.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pay_web)
public class PayWebActivity extends BaseActionBarActivity {

    @Extra
    String url;

    @Extra
    int sourceType;

    @ViewById
    WebView webView;

    @ViewById
    LoadingView loadingView;

    boolean isLoaded = false;

    @AfterViews
    void initViews() {
        configureWebView();
        // configureWebView runs first so that the client and the settings apply to this load.
        webView.loadUrl(url);
    }

    private void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new PayWebViewClient(this));

        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onRetryClick() {
                // Retry reloads the url while isLoaded is false. Once it is true, the same button
                // leaves the screen instead.
                if (!isLoaded) {
                    webView.loadUrl(url);
                } else {
                    onBackPressed();
                }
            }
        });
    }

}
