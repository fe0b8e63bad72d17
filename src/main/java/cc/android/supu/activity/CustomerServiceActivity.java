/*
 * Shows a customer-service chat page in a WebView created in code, and lets that page upload
 * images from the device. When the page asks for a file, the chrome client stores the WebView's
 * callback in one of two fields and opens a system image chooser. onActivityResult later hands the
 * picked Uri, or null, back through whichever callback is pending and then clears it. onDestroy
 * detaches and destroys the WebView so it does not outlive the activity.
 */
package cc.android.supu.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cc.android.supu.R;

public class CustomerServiceActivity extends BaseActionBarActivity {

    private LinearLayout container;

    private WebView webView;

    /**
     * Single-Uri callback handed over by the openFileChooser overloads; cleared once a result is
     * delivered.
     */
    private ValueCallback<Uri> filePathCallback;

    /**
     * Multi-Uri callback handed over by onShowFileChooser; answered by handleChooserResult and
     * then cleared.
     */
    private ValueCallback<Uri[]> filePathCallbacks;

    /**
     * Request code that onActivityResult uses to tell the chooser's result apart from any other
     * result.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 10000;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        container = (LinearLayout) findViewById(R.id.customer_service_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Built with the application context rather than the activity, and added to the container
        // by hand instead of coming from the layout.
        webView = new WebView(this.getApplicationContext());
        webView.setLayoutParams(params);
        container.addView(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 自适应屏幕- 这个是屏幕适配，让页面放到当前窗口而不用横向滚动
        webSettings.setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient() {

            // The three openFileChooser overloads are not overrides; WebView calls them by name on
            // older platform versions. Each one just keeps the callback and opens the image
            // chooser, whatever the accept type or capture arguments say.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                filePathCallback = uploadMsg;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                filePathCallback = uploadMsg;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                filePathCallback = uploadMsg;
                openImageChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePath,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells WebView that this callback will be called. onActivityResult
                // always answers it, with null on cancel, so the page's file input can be used
                // again.
                filePathCallbacks = filePath;
                openImageChooser();
                return true;

            }
        });

        webView.loadUrl("https://chat7.livechatvalue.com/chat/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&s=1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from its parent first, then blanks the page, stops loading, drops the
        // clients and destroys it. The field is nulled, so a second call does nothing.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Asks for any openable image through a system chooser; the answer arrives in onActivityResult
     * under REQUEST_CODE_FILE_CHOOSER.
     */
    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "图片选择"), REQUEST_CODE_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or results that arrive with no pending callback, are
        // ignored.
        if (requestCode != REQUEST_CODE_FILE_CHOOSER
                || (filePathCallback == null && filePathCallbacks == null)) {
            return;
        }

        // A cancelled chooser (resultCode not RESULT_OK) or a missing intent yields null, which
        // tells the page that nothing was picked.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

        // When the multi-Uri callback is pending, it takes the result first.
        if (filePathCallbacks != null) {
            handleChooserResult(requestCode, resultCode, intent);
        } else {
            if (null != filePathCallback) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }
    }

    /**
     * Builds the Uri array for the onShowFileChooser callback. With multi-select, each ClipData
     * item gives one entry, but a non-null data string then replaces that array. For example, a
     * pick with 3 clip items and a data string ends as a one-element array. A cancel leaves
     * results null.
     */
    @TargetApi(21)
    private void handleChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || filePathCallbacks == null) {
            return;
        }
        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            android.content.ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    android.content.ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null)
                results = new Uri[] { Uri.parse(dataString) };
        }
        // Clearing the field after delivery keeps a stale callback from being answered twice.
        filePathCallbacks.onReceiveValue(results);
        filePathCallbacks = null;
    }
}
