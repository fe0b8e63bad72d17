/*
 * Shows a terms or notice web page chosen by pageType, with a matching title and, for one type, an
 * agree checkbox whose state is kept in AppPrefs. Once the views are bound, loadPage configures
 * the WebView and the listeners through setupViews and then picks a path under PAGES. The WebView
 * client and the listener classes each receive the activity itself.
 */
package cc.android.supu.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_agreement)
public class AgreementActivity extends BaseActionBarActivity {
    /** The pages' host follows the base-URL setting, as FragmentHome's web home does. */
    static final String PAGES = System.getProperty("supu.mobileApi", "http://m.mall.example/") + "app/home/";

    @Extra
    int pageType;

    @ViewById
    LoadingView loadingView;
    @ViewById
    RelativeLayout checkLayout;
    @ViewById
    CheckBox agreeCheckBox;
    @ViewById
    WebView webView;
    @ViewById
    RelativeLayout coverLayout;

    boolean initialized = false;

    @AfterViews
    void loadPage() {
        setupViews();
        // Types 1 and 3 load the same page and differ only in showing the checkbox row. Any other
        // value, including the default 0, still configures the views but loads nothing and leaves
        // the title unchanged.
        if (pageType == 1) {
            webView.loadUrl(PAGES + "bondedareaknow");
            checkLayout.setVisibility(View.VISIBLE);
            setTitle("购买须知");
        } else if (pageType == 2) {
            setTitle("示例商城用户协议");
            checkLayout.setVisibility(View.GONE);
            webView.loadUrl(PAGES + "registerknow");
        } else if (pageType == 3) {
            webView.loadUrl(PAGES + "bondedareaknow");
            checkLayout.setVisibility(View.GONE);
            setTitle("购买须知");
        } else if (pageType == 4) {
            webView.loadUrl(PAGES + "bondedbuyknow");
            checkLayout.setVisibility(View.GONE);
            setTitle("行邮税说明");
        }
    }

    private void setupViews() {
        WebSettings settings = webView.getSettings();
        // These run before any loadUrl call, so the first page already uses them.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new AgreementWebViewClient(this));
        // The checkbox starts from the stored preference. Its change listener is attached only
        // after setChecked, so restoring the stored value does not fire it.
        agreeCheckBox.setChecked(AppPrefs.getInstance().isShowageinBaoshui());
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        loadingView.setOnErrorClickListener(new AgreementLoadingListener(this));
        if (AppPrefs.getInstance().isThemeSupported()) {
            coverLayout.setVisibility(View.VISIBLE);
        } else {
            coverLayout.setVisibility(View.GONE);
        }
    }

}
