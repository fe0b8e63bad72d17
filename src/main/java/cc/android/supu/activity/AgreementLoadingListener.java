/*
 * Reloads the agreement page for the activity's current page type when the loading view asks for a
 * retry, and shows the check layout only for the page loaded when pageType is 1.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.LoadingView;

class AgreementLoadingListener implements LoadingView.LoadingRetryListener {

    final AgreementActivity activity;

    AgreementLoadingListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        if (activity.pageType == 1) {
            activity.webView.loadUrl(AgreementActivity.PAGES + "bondedareaknow");
            activity.checkLayout.setVisibility(View.VISIBLE);
        }
        else {
            activity.checkLayout.setVisibility(View.GONE);
            activity.webView.loadUrl(AgreementActivity.PAGES + "registerknow");
        }
    }
}
