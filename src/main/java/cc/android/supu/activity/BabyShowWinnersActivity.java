/*
 * Shows the winners of a baby show event, chosen by actId, as HTML in a WebView. Once the views
 * are bound, initViews sets up the WebView and then requests the event result from the server
 * under callback code 0. On success the gift description has its images resized, gets a leading
 * empty paragraph removed, is wrapped by buildHtml and is loaded into the WebView, while
 * LoadingView states follow the parse and network outcome. A tap on the LoadingView error sends
 * the request again. The WebView's page title becomes the screen title, and the progress bar
 * follows page loading.
 */
package cc.android.supu.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.BabyShowResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 中奖名单
 */
@EActivity(R.layout.activity_baby_show_winners)
public class BabyShowWinnersActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * Sent as the request parameter for the event result; it stays null if the launching intent
     * had no "actId" extra.
     */
    @Extra
    String actId;

    @ViewById(R.id.webView)
    WebView webView;

    @ViewById(R.id.loading)
    LoadingView loadingView;

    @ViewById
    ProgressBar progressBar;

    /**
     * Set only when the response has retCode "0"; only its gift description is used here.
     */
    private BabyShowResultBean result;

    /**
     * Cached content of the head.txt asset, placed before the description in every page buildHtml
     * makes.
     */
    private String headHtml;

    @AfterViews
    void initViews() {
        // The WebView and the error listener are set up before the request goes out, so a response
        // can never arrive before they are ready.
        initWebView();
        loadResult();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes the WebView fit the page to the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Past 80 percent, a LoadingView still in state 0 is moved to state 4 early; at 85
                // percent in state 0 it changes, and at 85 percent in any other state it is left
                // alone.
                if (newProgress > 80 && loadingView.getLoadingState() == 0) {
                    loadingView.setLoadingState(4);
                }
                // At 100 the bar is hidden; any lower value makes it visible again if it was
                // hidden, so a second page load shows the bar once more.
                if (newProgress == 100) progressBar.setVisibility(View.GONE);
                else {
                    if (progressBar.getVisibility() == View.GONE) progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                loadResult();
            }
        });
    }

    private void loadResult() {
        // The last argument, 0, is the callback code that onSuccess switches on.
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("act/", "getActivityResult")
                , ApiEndpoints.activityResultParams(actId), this, 0);
        request.send();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int callback) {
        switch (callback) {
            case 0:
                // The parser is called with type code 78 and its result is cast to
                // ResultSingleBean, so it must return that type for this code.
                ResultSingleBean response = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 78);
                // Any retCode other than "0", or a "0" response with a null retObj, leaves the
                // screen in LoadingView state 2.
                if ("0".equals(response.getRetCode())) {
                    result = (BabyShowResultBean) response.getRetObj();
                    if (result != null) {
                        loadingView.setLoadingState(4);
                        // An empty description hides the WebView, but the LoadingView has already
                        // been set to state 4.
                        if (!StringUtils.isEmpty(result.getAppGiftDescription())) {
                            // Both lowercase and uppercase img tags are rewritten with a
                            // full-width attribute: "<IMG src=a>" becomes "<img width=100%
                            // src=a>". A mixed-case tag such as "<Img " is left as it is.
                            String html = result.getAppGiftDescription().replaceAll("<img ", "<img width=100% ")
                                    .replaceAll("<IMG ", "<img width=100% ");
                            // 去掉开头的空段落
                            if (html.startsWith("<p><br></p>")) html = html.substring(11, html.length());
                            // A null base URL loads the markup directly with UTF-8 encoding.
                            webView.loadDataWithBaseURL(null, buildHtml(html),
                                    "text/html", "utf-8", null);
                            webView.setVisibility(View.VISIBLE);
                        } else {
                            webView.setVisibility(View.GONE);
                        }
                    } else {
                        loadingView.setLoadingState(2);
                    }
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
        }
    }

    @Override
    public void onError(String msg, int callback) {
        // The message is shown and state 1 is set whatever the callback code is.
        CustomToast.showToast(msg, getContext());
        loadingView.setLoadingState(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the parent's onDestroy to release its resources.
        webView.destroy();
    }

    /**
     * Builds a full page: a viewport meta tag that turns off user scaling, a style that limits
     * images to the screen width, then the head.txt content, then the description.
     */
    private String buildHtml(String html) {
        StringBuilder builder = new StringBuilder();
        builder.append(
                "<html><head>" + "<meta name=\"viewport\" content=\"width=device-width, " + "initial-scale=1.0, user-scalable=no\"> " +
                        "<style type=\"text/css\">img{max-width: 100%; " + "width:auto; height:auto;" + "}</style>" +
                        "</head><body>").append(getHeadHtml()).
                append(html).append("</body></html>");
        return builder.toString();
    }

    private String getHeadHtml() {
        // The asset is read again on each call while the cached value is still empty, so an empty
        // asset is never cached.
        if (StringUtils.isEmpty(headHtml)) headHtml = ScreenUtils.readAsset(getApplicationContext(), "head.txt");
        return headHtml;
    }
}
