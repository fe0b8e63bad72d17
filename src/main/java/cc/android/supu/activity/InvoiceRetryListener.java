/*
 * On retry from the loading view, reloads the invoice web view from the activity's url field;
 * nothing else is reset first.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

/**
 *  ElectronicInvoiceActivity
 */
class InvoiceRetryListener implements LoadingView.LoadingRetryListener {

    final ElectronicInvoiceActivity activity;

    InvoiceRetryListener(ElectronicInvoiceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRetry() {
        activity.webView.loadUrl(activity.url);
    }
}
