/*
 * Views are bound before initViews runs, so webView is set when the HTML loads; a later content
 * value from setIntent is not reloaded, because initViews is not called again.
 */
package cc.android.supu.activity;

import android.webkit.WebView;

import cc.android.supu.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows a service's description, the HTML text passed in as content.
 */
@EActivity(R.layout.activity_pc_service_web)
public class PCServiceWebActivity extends BaseActionBarActivity {

    @Extra
    String content;

    @ViewById(R.id.web)
    WebView webView;

    @AfterViews
    void initViews() {
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
