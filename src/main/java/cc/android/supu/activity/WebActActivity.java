/*
 * Shows a web page in a WebView and turns app links from it into native screens. After the views
 * are bound, loadWebPage configures the WebView, adds a suffix to the url extra, optionally
 * appends stored user details as path segments, and loads the result. routeUrl decodes a link's
 * JSON payload into a HomeTypeBean, and its type number picks which activity opens. The share menu
 * item offers the page title and url. The callbacks installed in setUpWebView are separate classes
 * that each receive this activity.
 */
package cc.android.supu.activity;

import android.net.Uri;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.HomeTypeBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SharePopupWindow;

import com.google.gson.Gson;

import java.net.URLDecoder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_webact)
public class WebActActivity extends BaseActionBarActivity {

    @ViewById(R.id.webView)
    WebView webView;

    @ViewById(R.id.loading)
    LoadingView loadingView;

    @ViewById
    RelativeLayout container;

    @ViewById
    ProgressBar progressBar;
    /**
     * Filled from the webUrl extra. loadWebPage changes it in place, so later uses such as sharing
     * see the suffixed form.
     */
    @Extra
    String url;
    /**
     * Filled from the isNeedLogin extra, and stays false when that extra is absent.
     */
    @Extra
    boolean needLogin;

    /**
     * Stays empty unless the login condition in loadWebPage holds, so by default appending it
     * leaves the url unchanged.
     */
    String userParams = "";

    /**
     * Created in setUpWebView and shown from the share menu item.
     */
    SharePopupWindow shareHelper;

    @AfterViews
    void loadWebPage() {
        trackPushClick(getIntent());
        setUpWebView();
        url += "/type/app";
        // login details go only to the shop's own web host (the home page's), not to a host a page link names
        if (needLogin && Uri.parse(url).getHost() != null && Uri.parse(url).getHost().equalsIgnoreCase(Uri.parse(AppPrefs.getInstance().getHomeUrl()).getHost())) {
            // Example: with user id 42 the suffix is /userid/42/password/ followed by the stored
            // password, then /username/ followed by the stored account.
            userParams = "/userid/" + AppPrefs.getInstance().getUserId() + "/password/" + AppPrefs.getInstance().loadUser().getPassword() + "/username/" + AppPrefs.getInstance().getUserAccount();
        }
        // Only the loaded address carries the user segments, while the url field keeps just the
        // suffixed form.
        webView.loadUrl(url + userParams);
        loadingView.setLoadingState(4);
    }

    private void setUpWebView() {
        shareHelper = new SharePopupWindow(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        //将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.setWebViewClient(new WebViewCallback(this));
        // The container is shown only when AppPrefs reports theme support. Otherwise it is GONE
        // and takes no layout space.
        if (AppPrefs.getInstance().isThemeSupported()) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
        webView.setWebChromeClient(new WebActChromeClient(this));
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new WebActLayoutListener(this));
        // Taps on the loading view's error state go to a retry listener that holds this activity.
        loadingView.setOnErrorClickListener(new WebActLoadingRetryListener(this));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actweb, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.detail_menu_share:
                // Sharing is skipped while the title is exactly 示例商城. Either way the item falls
                // through to the parent handler.
                if (!"示例商城".equals(getTitle())) {
                    hideKeyboard();
                    // The url passed here already ends with /type/app but never includes
                    // userParams.
                    shareHelper.shareWithoutImage(getTitle().toString(), getTitle() + url, url, getTitle() + url);
                    shareHelper.show(findViewById(R.id.loading));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Decodes a link with parseBean and starts the screen chosen by the bean's type. A link that
     * fails to parse gives a fresh HomeTypeBean, and its default type then picks the branch.
     */
    void routeUrl(String url) {
        HomeTypeBean homeTypeBean = parseBean(url);
        switch (homeTypeBean.getType()) {
            case 1:
                if (!StringUtils.isNullOrBlank(homeTypeBean.getCode())) {
                    // Type 1 opens goods details by code when the code is not blank, and by the
                    // data field otherwise. Both paths pass the single pack id.
                    GoodDetailsActivity_.intentFor(getActivity()).withCode(homeTypeBean.getCode()).withSinglePackId(homeTypeBean.getSinglePackId()).start();
                } else {
                    GoodDetailsActivity_.intentFor(getActivity()).withData(homeTypeBean.getData()).withSinglePackId(homeTypeBean.getSinglePackId()).start();
                }
                break;
            case 2:
                ActGoodsActivity_.intent(getActivity()).withData(homeTypeBean.getData()).withTitle(homeTypeBean.getTitle()).start();
                break;
            case 3:
                BoutiqueSaleActivity_.builder(getActivity()).start();
                break;
            case 4:
                BoutiqueSaleBean bean = new BoutiqueSaleBean();
                bean.setId(homeTypeBean.getData());
                bean.setPromotionName(homeTypeBean.getTitle());
                BoutiqueSaleDetailsActivity_.intent(getActivity()).withSaleBean(bean).start();
                break;
            case 5:
                // Type 5 opens the login screen when the link needs login and no user is logged
                // in. Otherwise it opens another WebActActivity with the link's data as its url
                // and passes the login flag on.
                if (homeTypeBean.isNeedLogin() && !AppPrefs.getInstance().isLoggedIn()) {
                    LoginActivity_.intent(getActivity()).start();
                } else {
                    WebActActivity_.intent(getActivity()).withWebUrl(homeTypeBean.getData()).withNeedLogin(homeTypeBean.isNeedLogin()).start();
                }
                break;
            case 6:
                GoodsListActivity_.intent(getActivity()).withBrandIds(homeTypeBean.getBrandIds()).withCategoryIds(homeTypeBean.getCategoryIds()).withSearchKey(homeTypeBean.getSearchKey()).start();
                break;
            case 7:
                // Types 7 and 8 reopen the home screen with the boolean extra isFromCart or isToMC
                // set, by calling startActivity on the built intent.
                startActivity(HomeActivity_.createIntentBuilder(this).get().putExtra("isFromCart", true));
                break;
            case 8:
                startActivity(HomeActivity_.createIntentBuilder(this).get().putExtra("isToMC", true));
                break;
            case 9:
                BabyShowActivity_.intent(getActivity()).start();
                break;
            case 10:
                BondedAreaActivity_.builder(getActivity()).withBrandIds(homeTypeBean.getBrandIds()).withCategoryIds(homeTypeBean.getCategoryIds()).withSearchKey(homeTypeBean.getSearchKey()).start();
                break;
            case 11:
                SettingActivity_.intent(getActivity()).start();
                break;
            case 12:
                MoreActivity_.createIntentBuilder(getActivity()).start();
                break;
            case 13:
                AboutActivity_.intent(getActivity()).start();
                break;
            case 14:
                MCActivity_.createIntentBuilder(getActivity()).start();
                break;
            case 15:
                // Any exception thrown while starting the type 15 screen is dropped, and both
                // paths leave the switch.
                try {
                    MCDetailsActivity_.createIntentBuilder(getActivity()).withData(homeTypeBean.getData()).start();
                } catch (Exception e) {
                    break;
                }
                break;
            case 16:
                ProductDetailsActivity_.intent(getActivity()).withProductId(homeTypeBean.getProductId()).withProductType(homeTypeBean.getProductType()).start();
                break;
            case 17:
                ResponseActivity_.intentBuilder(getActivity()).start();
                break;
            case 18:
                PregnantMotherGiftActivity_.createIntent(getActivity()).start();
                break;
            case 19:
                CabbageAreaActivity_.intent(getActivity()).start();
                break;
            case 20:
                RushToPurchaseActivity_.intentBuilder(getActivity()).start();
                break;
            case 21:
                BondedAreaHomeActivity_.builder(getActivity()).start();
                break;
            case 22:
                MemberClubActivity_.intent(getActivity()).start();
                break;
            case 23:
                RegisterActivity_.intent(getActivity()).start();
                break;
            case 24:
                NYuanChooseActivity_.intent(getActivity()).withTitle(homeTypeBean.getTitle()).withData(homeTypeBean.getData()).withImage(homeTypeBean.getImage()).start();
                break;


            // Types outside 1 to 24 open nothing.
            default:
                break;
        }
    }

    /**
     * Never returns null. A null Gson result or any exception gives an empty HomeTypeBean,
     * including a link shorter than 9 characters, where substring throws.
     */
    private HomeTypeBean parseBean(String url) {
        ScreenUtils.log("examplemall", url);
        HomeTypeBean bean;
        try {
            // the first 9 characters are the link prefix, the rest is URL-encoded JSON
            String str = URLDecoder.decode(url.substring(9, url.length()), "UTF-8");
            Gson gson = new Gson();
            // Example: if the text after the 9-character prefix is %7B%22type%22%3A2%7D, it
            // decodes to {"type":2}, and Gson maps that to a bean of type 2.
            bean = gson.fromJson(str, HomeTypeBean.class);
            // Gson returns null for empty input, so this check keeps routeUrl's switch from
            // getting a null bean.
            if (bean == null) {
                bean = new HomeTypeBean();
            }
        } catch (Exception e) {
            bean = new HomeTypeBean();
        }
        return bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the parent's onDestroy and must not be used afterwards.
        webView.destroy();
    }
}
