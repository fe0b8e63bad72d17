/*
 * Retries the home screen using the baby show held by the hosting activity, which must be a
 * BabyShowActivity. Without a baby show it loads one again; otherwise it renders the awards HTML.
 */
package cc.android.supu.fragment;

import cc.android.supu.activity.BabyShowActivity;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingView;

class BSHomeRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentBSHome fragment;

    BSHomeRetryListener(FragmentBSHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.babyShow = ((BabyShowActivity) fragment.getActivity()).getBabyShow();
        if (fragment.babyShow == null) {
            fragment.loadBabyShow();
        } else {
            if (!StringUtils.isNullOrBlank(fragment.babyShow.getActivityAwards())) {
                // Makes every image fill the web view width. Only the exact spellings "<img " and
                // "<IMG " match, and both come out lowercase.
                String html = fragment.babyShow.getActivityAwards().replaceAll("<img ", "<img width=100% ").replaceAll("<IMG ", "<img width=100% ");
                if (html.startsWith("<p><br></p>")) {
                    // "<p><br></p>" is 11 characters long, so substring(11) drops exactly that
                    // leading empty paragraph.
                    html = html.substring(11, html.length());
                }
                fragment.webView.loadDataWithBaseURL(null, fragment.wrapHtml(html), "text/html", "utf-8", null);
            }
            fragment.loadingView.setLoadingState(4);
        }
    }
}
