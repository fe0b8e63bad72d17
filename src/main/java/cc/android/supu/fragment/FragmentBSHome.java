/*
 * Shows a BabyShowBean's activityAwards HTML in a WebView. The bean is taken from the host
 * BabyShowActivity when the activity already has one, and otherwise fetched from the BabyShow
 * getBabyShow endpoint. A fetched bean is stored back on the activity, so a later init finds it
 * and skips the request. Before display, images are forced to full width, one leading empty
 * paragraph is dropped, and wrapHtml wraps the result with a viewport, an image style and a header
 * read from the head.txt asset. The loading view changes state on success, on rejection and on
 * network error.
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

@EFragment(R.layout.fragment_bs_home)
public class FragmentBSHome extends BaseFragment implements ApiCall.ResultCallback {
    @ViewById LoadingView loadingView;
    @ViewById WebView webView;
    @ViewById RelativeLayout contentLayout;
    BabyShowBean babyShow;
    /**
     * Cached contents of head.txt, read again while null or blank.
     */
    private String headHtml;

    @AfterViews
    void init() {
        initWebView();
        // Casts the host, so this fragment needs a BabyShowActivity as its activity.
        babyShow = ((BabyShowActivity) getActivity()).getBabyShow();
        if (babyShow == null) {
            loadBabyShow();
        } else {
            if (! StringUtils.isNullOrBlank(babyShow.getActivityAwards())) {
                // Both spellings of the img tag get width=100% and come out lowercase. Example:
                // "<p><br></p><IMG src=a>" becomes "<p><br></p><img width=100% src=a>", and
                // stripping the 11-character leading "<p><br></p>" leaves "<img width=100%
                // src=a>".
                String half = babyShow.getActivityAwards().replaceAll("<img ", "<img width=100% ").replaceAll("<IMG ", "<img width=100% ") ;
                if(half.startsWith("<p><br></p>")){
                    half = half.substring(11, half.length());
                }
                webView.loadDataWithBaseURL(null, wrapHtml(half), "text/html", "utf-8", null);
            }
            // State 4 is set even when activityAwards is blank, in which case the WebView stays
            // empty.
            loadingView.setLoadingState(4);
        }
    }

    private void initWebView() {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.getSettings().setLoadWithOverviewMode(true);

        loadingView.setOnErrorClickListener(new BSHomeRetryListener(this));

        // contentLayout is shown only when AppPrefs reports theme support.
        if (AppPrefs.getInstance().isThemeSupported()) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        webView.getViewTreeObserver().addOnGlobalLayoutListener(new BSHomeGlobalLayoutListener(this));
    }

    final void loadBabyShow() {
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("BabyShow/", "getBabyShow"), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject resp, int respCode) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (respCode) {
            case 0:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Only a retCode of "0" counts as success. Any other code sets state 2, which is
                // separate from the state 1 that onError sets for network errors.
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(resp, 52);
                if ("0".equals(resultBean.getRetCode())) {
                    babyShow = (BabyShowBean) resultBean.getRetObj();
                    ((BabyShowActivity)getActivity()).setBabyShow(babyShow);
                    if (! StringUtils.isNullOrBlank(babyShow.getActivityAwards())) {
                        String half = babyShow.getActivityAwards().replaceAll("<img ", "<img width=100% ").replaceAll("<IMG ", "<img width=100% ") ;
                        if(half.startsWith("<p><br></p>")){
                            half = half.substring(11, half.length());
                        }
                        webView.loadDataWithBaseURL(null, wrapHtml(half), "text/html", "utf-8", null);
                    }
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String error, int respCode) {
        switch (respCode) {
            case 0:
                loadingView.setLoadingState(1);
                break;
            default:
                break;
        }
    }

    /**
     * The body puts the header first, then the awards HTML. The style caps every image at the page
     * width, on top of the width=100% added to each tag.
     */
    String wrapHtml(String html) {
        return "<html><head>"+
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style type=\"text/css\">"+
                "img{max-width: 100%; width:auto; height:auto;}" +
                "</style></head>" +
                "<body>" + getHeadHtml() + html + "</body>" +
                "</html>";
    }

    private String getHeadHtml() {
        // Reads the asset lazily. A blank result is read again on the next call.
        if (StringUtils.isNullOrBlank(headHtml)) {
            headHtml = ScreenUtils.readAsset(getActivity(), "head.txt");
        }
        return headHtml;
    }
}
