/*
 * Shows the baby show's introduction text in a WebView. When the views are ready, it reuses the
 * BabyShowBean held by the hosting BabyShowActivity, or requests one with request code 0 and
 * handles the reply in onSuccess or onError. Both paths clean the HTML the same way, wrap it with
 * buildHtml (which puts the cached head.txt asset before the content) and load it into the
 * WebView. After that, loadingView is set to state 4. A fetched bean is stored back on the
 * activity through setBabyShow.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.activity.BabyShowActivity;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_bs_introduction)
public class FragmentBSIntroduction extends BaseFragment implements ApiCall.ResultCallback {


    @ViewById
    WebView webView;

    @ViewById
    LoadingView loadingView;

    @ViewById
    RelativeLayout contentLayout;

    BabyShowBean babyShow;

    /**
     * Runs once the views are bound. configureWebView has to come first, because the content below
     * is loaded straight into the WebView.
     */
    @AfterViews
    void loadContent() {

        configureWebView();

        // The host must be a BabyShowActivity, or the cast throws ClassCastException. A null bean
        // means nothing is cached yet, so the network request is made instead.
        babyShow = ((BabyShowActivity) getActivity()).getBabyShow();
        if (babyShow == null) {
            requestBabyShow();
        } else {

            ((BabyShowActivity) getActivity()).setBabyShow(babyShow);

            // A null or blank content string skips loading, and the WebView stays empty while the
            // state still moves to 4.
            if(!StringUtils.isNullOrBlank(babyShow.getActivityContent())) {
                String introduction = babyShow.getActivityContent();
                // Every image tag gets width=100%, and uppercase tags are rewritten in lowercase
                // too. replaceAll treats these as regular expressions, but neither pattern holds a
                // special character.
                introduction = introduction.replaceAll("<img ", "<img width=100% ");
                introduction = introduction.replaceAll("<IMG ", "<img width=100% ");

                // Drops one leading empty paragraph. "<p><br></p>" is 3 + 4 + 4 = 11 characters,
                // so substring(11) starts right after it.
                if(introduction.startsWith("<p><br></p>")) {
                    introduction = introduction.substring(11, introduction.length());
                }

                // A null base URL and a null history URL load the markup as a standalone page.
                webView.loadDataWithBaseURL(null, buildHtml(introduction), "text/html", "utf-8", null);
            }

            loadingView.setLoadingState(4);
        }
    }

    /**
     * Sets single-column layout, JavaScript, hidden scroll bars and overview mode on the WebView,
     * then registers the listeners used later.
     */
    private void configureWebView() {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Error clicks on the loading view go to a retry listener that holds this fragment.
        loadingView.setOnErrorClickListener(new BSIntroductionRetryListener(this));

        // The content layout is shown only when the theme preference is supported, and hidden
        // otherwise.
        if(AppPrefs.getInstance().isThemeSupported()) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        // A global layout listener holding this fragment is added to the WebView's view tree
        // observer.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new BSIntroductionGlobalLayoutListener(this));

    }

    final void requestBabyShow() {
        // Request code 0 tags this call, and onSuccess and onError switch on it.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("BabyShow/",
                "getBabyShow"), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject response, int requestCode) {
        // The reply can arrive after the activity is gone or finishing. Returning early keeps the
        // views of a closed screen untouched.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        switch (requestCode) {
            case 0:
                // Type 52 makes the parser return a ResultSingleBean, whose retObj is cast to
                // BabyShowBean below.
                ResultSingleBean resultSingle = (ResultSingleBean) ResponseParser.parseByType(response,
                        52);
                // Only retCode "0" counts as success, and any other code sets state 2. A network
                // failure reaches onError, which sets state 1 instead.
                if ("0".equals(resultSingle.getRetCode())) {
                    babyShow = (BabyShowBean) resultSingle.getRetObj();

                    ((BabyShowActivity) getActivity()).setBabyShow(babyShow);

                    // Same cleanup as in loadContent: widen images, strip one leading empty
                    // paragraph, then wrap and load.
                    if(!StringUtils.isNullOrBlank(babyShow.getActivityContent())) {
                        String introduction = babyShow.getActivityContent();
                        introduction = introduction.replaceAll("<img ", "<img width=100% ");
                        introduction = introduction.replaceAll("<IMG ", "<img width=100% ");
                        if(introduction.startsWith("<p><br></p>")) {
                            introduction = introduction.substring(11, introduction.length());
                        }
                        webView.loadDataWithBaseURL(null, buildHtml(introduction), "text/html", "utf-8", null);
                    }

                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
        }
    }

    @Override
    public void onError(String result, int requestCode) {
        switch (requestCode) {
            case 0:
                loadingView.setLoadingState(1);
                break;
        }
    }

    /**
     * The page's viewport matches the device width with user zoom off, and its style caps images
     * at 100% width with auto height, so they keep their aspect ratio.
     */
    String buildHtml(String content) {
        return "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" + " <style type=\"text/css\">img{" +
                "max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>" +
                getHeadHtml() +
                content +
                "</body></html>";
    }

    /**
     * Holds the head.txt asset once read; getHeadHtml fills it on first use.
     */
    private String headHtml;
    private String getHeadHtml() {
        // A null or blank cache triggers a read, so an asset that reads as blank is read again on
        // every call.
        if (StringUtils.isNullOrBlank(headHtml)) {
            headHtml = ScreenUtils.readAssetFile(getActivity(), "head.txt");
        }
        return headHtml;
    }

}
