package cc.android.supu.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Web payment page. PayWebGDViewClient ends it when the page asks for an "ordersn:" url: with
 * sourceType 1 the order details open, otherwise RESULT_OK goes back to the caller.
 */
@EActivity(R.layout.activity_pay_web)
public class PayWebGDActivity extends BaseActionBarActivity {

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
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new PayWebGDViewClient(this));
        loadingView.setOnErrorClickListener(new PayWebGDLoadingListener(this));
        loadingView.setLoadingState(0);
        webView.loadUrl(url);
    }
}
