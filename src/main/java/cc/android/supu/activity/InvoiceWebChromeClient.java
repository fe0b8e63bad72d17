/*
 * Tracks page load progress for the invoice web view. Past 80 percent it moves the loading view
 * from state 0 to state 4, and it drives a progress bar that hides at 100.
 */
package cc.android.supu.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 *  ElectronicInvoiceActivity
 */
class InvoiceWebChromeClient extends WebChromeClient {
    final ElectronicInvoiceActivity activity;

    InvoiceWebChromeClient(ElectronicInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The switch happens only while the state is still 0, so later calls such as 85 and then
        // 90 change it just once.
        if (newProgress > 80 && activity.loadingView.getLoadingState() == 0) {
            activity.loadingView.setLoadingState(4);
        }

        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            // The bar is shown again when a new load starts after an earlier one hid it.
            if (activity.progressBar.getVisibility() == View.GONE) {//开始加载网页时显示进度条
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);//设置进度值
        }
    }
}
