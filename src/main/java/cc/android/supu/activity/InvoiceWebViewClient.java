package cc.android.supu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * ElectronicInvoiceActivity's page client: a failed load shows the loading view's error state.
 */
class InvoiceWebViewClient extends WebViewClient {

    final ElectronicInvoiceActivity activity;

    InvoiceWebViewClient(ElectronicInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.loadingView.setLoadingState(1);
    }
}
