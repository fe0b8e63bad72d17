/*
 * Retries the introduction screen by reading the baby show from the hosting BabyShowActivity. If
 * it is absent, the screen fetches it through requestBabyShow; otherwise it renders the activity
 * content in the web view.
 */
package cc.android.supu.fragment;

import cc.android.supu.activity.BabyShowActivity;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingView;

class BSIntroductionRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentBSIntroduction fragment;

    BSIntroductionRetryListener(FragmentBSIntroduction fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.babyShow = ((BabyShowActivity) fragment.getActivity()).getBabyShow();
        if (fragment.babyShow == null) {
            fragment.requestBabyShow();
        } else {
            if (!StringUtils.isNullOrBlank(fragment.babyShow.getActivityContent())) {
                // Widens each image to 100%. Other casings, such as "<Img ", are left unchanged.
                String html = fragment.babyShow.getActivityContent().replaceAll("<img ", "<img width=100% ").replaceAll("<IMG ", "<img width=100% ");
                if (html.startsWith("<p><br></p>")) {
                    // Strips a leading "<p><br></p>", whose 11 characters match the substring
                    // offset.
                    html = html.substring(11, html.length());
                }
                fragment.webView.loadDataWithBaseURL(null, fragment.buildHtml(html), "text/html", "utf-8", null);
            }
            fragment.loadingView.setLoadingState(4);
        }
    }
}
