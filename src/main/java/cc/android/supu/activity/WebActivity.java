/*
 * Shows the page given by the webUrl extra in a WebView, under the title extra or a fixed fallback
 * title. showState switches three overlay layouts, or hides the container, and the web clients
 * reach it through callShowState. Tapping the error layout reloads the same URL, and the back key
 * steps through the page history before it leaves the screen.
 */
package cc.android.supu.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_web)
public class WebActivity extends BaseActionBarActivity {

    @ViewById(R.id.webView)
    WebView webView;

    @Extra
    String webUrl;

    @ViewById(R.id.container)
    RelativeLayout container;

    @Extra
    String title;

    @ViewById(R.id.stateZeroLayout)
    LinearLayout stateZeroLayout;
    @ViewById(R.id.errorLayout)
    LinearLayout errorLayout;
    @ViewById(R.id.stateOneLayout)
    LinearLayout stateOneLayout;

    /**
     * State 0 shows only stateZeroLayout, 1 shows only stateOneLayout, and 2 shows only
     * errorLayout. State 3 hides the container and leaves the three overlays as they are, and any
     * other value changes nothing.
     */
    private void showState(int state) {
        switch (state) {
            case 0:
                stateZeroLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                stateOneLayout.setVisibility(View.GONE);
                break;

            case 1:
                stateZeroLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                stateOneLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                stateZeroLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                stateOneLayout.setVisibility(View.GONE);
                break;

            case 3:
                container.setVisibility(View.GONE);
                break;

            default:
                break;

        }
    }

    // Lets the web clients switch the visible state layout
    static void callShowState(WebActivity activity, int state) {
        activity.showState(state);
    }

    @AfterViews
    void initWebView() {

        if (!StringUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("详情");
        }

        // 设置websettings
        webView.getSettings().setJavaScriptEnabled(true);// 是否允许执行js，默认为false，设置true时，会提醒可能造成XSS漏洞
        webView.getSettings().setSupportZoom(true);// 设置可以支持缩放
        webView.getSettings().setBuiltInZoomControls(true);// 设置出现缩放工具
        webView.getSettings().setUseWideViewPort(true);// 扩大比例的缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);// 自适应屏幕
        webView.setInitialScale(25);// 设置缩放至屏幕的百分比，根据需要进行调整，默认100是原始比例

        // Both clients receive this activity, which lets them change the visible state while the
        // page loads.
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        // The load comes last so the settings and clients above apply from the first request.
        webView.loadUrl(webUrl);
    }

    @Click(R.id.errorLayout)
    void onReloadClicked(View view) {
        // errorLayout is the only id bound to this handler, and it reloads the current webUrl
        // unchanged.
        switch (view.getId()) {
            case R.id.errorLayout:
                webView.loadUrl(webUrl);
                break;

            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // A back press first goes back through the WebView's history, and the screen closes only
        // when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }
}
