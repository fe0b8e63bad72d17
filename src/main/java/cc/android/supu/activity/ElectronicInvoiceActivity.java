/*
 * Shows the page at the url extra in a WebView with JavaScript, a wide viewport, overview mode and
 * zoom with built-in controls enabled. configureWebView attaches the page client, the chrome
 * client and the error-retry listener before loadUrl, so they already receive events from the
 * first load.
 */
package cc.android.supu.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_electronic_invoice)
public class ElectronicInvoiceActivity extends BaseActionBarActivity {

    @ViewById(R.id.webView)
    WebView webView;
    @Extra
    String url;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById
    RelativeLayout container;
    @ViewById
    ProgressBar progressBar;

    @AfterViews
    void initViews() {
        configureWebView();
        setTitle("电子发票");
        // url comes from the "url" extra and is loaded as is.
        webView.loadUrl(url);
        loadingView.setLoadingState(4);
    }

    private void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.setWebViewClient(new InvoiceWebViewClient(this));
        webView.setWebChromeClient(new InvoiceWebChromeClient(this));
        loadingView.setOnErrorClickListener(new InvoiceRetryListener(this));
    }

}
