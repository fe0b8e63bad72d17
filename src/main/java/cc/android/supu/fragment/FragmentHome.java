/*
 * Home tab that renders a remote page in a pull-to-refresh WebView and turns special links from
 * that page into native screens. setupViews first wires the refresh header, WebView settings,
 * clients, and the long-click and retry listeners. It then calls setup, which colours the loading
 * view and WebView for the current theme and loads a URL. That URL carries the user id, night-mode
 * flag, device id, screen size and version info. handleUrl decodes a link into a HomeTypeBean and
 * switches on its numeric type to start the matching activity or select a tab in the host
 * HomeActivity.
 */
package cc.android.supu.fragment;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cc.android.supu.R;
import cc.android.supu.activity.AboutActivity_;
import cc.android.supu.activity.ActGoodsActivity_;
import cc.android.supu.activity.BabyShowActivity_;
import cc.android.supu.activity.BondedAreaActivity_;
import cc.android.supu.activity.BondedAreaHomeActivity_;
import cc.android.supu.activity.BoutiqueSaleActivity_;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.CabbageAreaActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.activity.HomeActivity;
import cc.android.supu.activity.MCActivity_;
import cc.android.supu.activity.MCDetailsActivity_;
import cc.android.supu.activity.MemberClubActivity_;
import cc.android.supu.activity.MoreActivity_;
import cc.android.supu.activity.PregnantMotherGiftActivity_;
import cc.android.supu.activity.ProductDetailsActivity_;
import cc.android.supu.activity.ResponseActivity_;
import cc.android.supu.activity.RushToPurchaseActivity_;
import cc.android.supu.activity.SettingActivity_;
import cc.android.supu.activity.WebActActivity_;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.HomeTypeBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SupuHeaderView;

import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLDecoder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 首页
 */
@EFragment(R.layout.fragment_home)
public class FragmentHome extends BaseFragment {

    @ViewById
    WebView webView;

    @ViewById(R.id.loading)
    LoadingView loadingView;

    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;

    /**
     * Created in initViews rather than bound from the layout. It serves both as the pull header
     * and as a UI handler receiving refresh-state callbacks.
     */
    SupuHeaderView headerView;

    @AfterViews
    void setupViews() {
        // Order matters: initViews installs the clients and JavaScript settings before setup calls
        // loadUrl, so the first page load already goes through them.
        initViews();
        setup();
    }

    //初始化视图
    private void initViews () {
        headerView = new SupuHeaderView(getActivity());
        // Registering the header as a UI handler is what lets it receive pull progress and
        // refresh-state changes; setHeaderView only places it.
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setPtrHandler(new HomeRefreshHandler(this));
        // JavaScript and automatic window opening are enabled so the loaded page's scripts can run
        // and open windows.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setOnLongClickListener(new HomeLongClickListener(this));
        // Uses a hardware layer from API 19 (KitKat) onward and a software layer on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new HomeWebViewClient(this));
        webView.setWebChromeClient(new HomeWebChromeClient(this));
        loadingView.setOnErrorClickListener(new HomeRetryListener(this));
    }

    /**
     * 根据链接中的类型打开对应页面
     */
    void handleUrl(String url) {
        HomeTypeBean homeTypeBean = parseHomeType(url);
        // Any type value without a case falls through, and nothing is opened.
        switch (homeTypeBean.getType()) {
            case 1:
                //商品详情
                if (!StringUtils.isNullOrBlank(homeTypeBean.getCode())) {
                    // A non-blank code takes precedence; otherwise the raw data field is passed
                    // instead.
                    GoodDetailsActivity_.intentFor(getActivity())
                            .code(homeTypeBean.getCode())
                            .start();
                } else {
                    GoodDetailsActivity_.intentFor(getActivity())
                            .data(homeTypeBean.getData())
                            .start();
                }
                break;
            case 2:
                //活动分类
                ActGoodsActivity_.intent(getActivity())
                        .data(homeTypeBean.getData())
                        .title(homeTypeBean.getTitle())
                        .start();
                break;
            case 3:
                //精品特卖
                BoutiqueSaleActivity_.builder(getActivity())
                        .start();
                break;
            case 4:
                //精品特卖专题
                BoutiqueSaleBean boutiqueSaleBean = new BoutiqueSaleBean();
                boutiqueSaleBean.setId(homeTypeBean.getData());
                boutiqueSaleBean.setPromotionName(homeTypeBean.getTitle());
                BoutiqueSaleDetailsActivity_.intent(getActivity())
                        .bean(boutiqueSaleBean)
                        .start();
                break;
            case 5:
                //活动链接
                WebActActivity_.intent(getActivity())
                        .data(homeTypeBean.getData())
                        .start();
                break;
            // The list screen receives the brand ids, category ids and search key straight from
            // the link. Case 10 passes the same three to the bonded-area screen.
            case 6:
                //活动列表
                GoodsListActivity_.intent(getActivity())
                        .brandIds(homeTypeBean.getBrandIds())
                        .categoryIds(homeTypeBean.getCategoryIds())
                        .searchKey(homeTypeBean.getSearchKey())
                        .start();
                break;
            case 7:
                // Cases 7 and 8 assume the host is a HomeActivity; any other host would throw
                // ClassCastException.
                HomeActivity activity = (HomeActivity) getActivity();
                activity.selectTab(3);
                break;
            case 8:
                HomeActivity activity1 = (HomeActivity) getActivity();
                activity1.selectTab(2);
                break;
            case 9:
                //爆料妈妈活动首页
                BabyShowActivity_.intent(getActivity())
                        .start();
                break;

            case 10:
                //保税区
                BondedAreaActivity_.builder(getActivity())
                        .brandIds(homeTypeBean.getBrandIds())
                        .categoryIds(homeTypeBean.getCategoryIds())
                        .searchKey(homeTypeBean.getSearchKey())
                        .start();
                break;
            case 11:
                //设置
                SettingActivity_.intent(getActivity())
                        .start();
                break;
            case 12:
                MoreActivity_.createIntentBuilder(getActivity())
                        .start();
                break;
            case 13:
                //关于我们
                AboutActivity_.intent(getActivity())
                        .start();
                break;
            case 14:
                //营销圈首页
                MCActivity_.intent(getActivity())
                        .start();
                break;
            case 15:
                //营销圈内容详情页
                try {
                    // Any exception while starting this screen is ignored, so a bad link leaves
                    // the user on the home page.
                    MCDetailsActivity_.intent(getActivity())
                            .data(homeTypeBean.getData())
                            .start();
                } catch (Exception e) {
                }
                break;
            case 16:
                //正品、超市商品详情
                ProductDetailsActivity_.intent(getActivity())
                        .productId(homeTypeBean.getProductId())
                        .productType(homeTypeBean.getProductType())
                        .start();
                break;

            case 17:
                ResponseActivity_.intentBuilder(getActivity())
                        .start();
                break;
            case 18:
               //准妈妈有礼活动
                PregnantMotherGiftActivity_.createIntent(getActivity())
                        .start();
                break;
            case 19:
                CabbageAreaActivity_.intent(getActivity())
                        .start();
                break;
            case 20:
                //限时抢购
                RushToPurchaseActivity_.intentBuilder(getActivity())
                        .start();
                break;
            case 21:
                //保税区首页
                BondedAreaHomeActivity_.builder(getActivity())
                        .start();
                break;
            case 22:
                //会员俱乐部
                MemberClubActivity_.intent(getActivity())
                        .start();
                break;
        }
    }

    /**
     * Never returns null. A URL shorter than nine characters, a bad percent-escape or malformed
     * JSON all throw and yield a fresh HomeTypeBean. JSON that parses to null is replaced the same
     * way.
     */
    private HomeTypeBean parseHomeType(String url) {
        HomeTypeBean typeBean;
        try {
            Gson gson = new Gson();
            // Drops the first nine characters and keeps the rest as the URL-encoded JSON payload.
            // Escapes such as %22 decode to quotation marks before Gson parses it.
            String last = url.substring(9, url.length());
            String json = URLDecoder.decode(last, "UTF-8");
            typeBean = gson.fromJson(json, HomeTypeBean.class);
            if (typeBean == null) {
                typeBean = new HomeTypeBean();
            }
        } catch (Exception e) {
            typeBean = new HomeTypeBean();
        }
        return typeBean;
    }

    @Override
    public void setup() {
        //主题支持
        if (AppPrefs.getInstance().isThemeSupported()) {
            // Night-theme background colours apply when the theme preference is on. Otherwise the
            // normal colours are used with a white WebView.
            loadingView.setBackgroundColor(
                    getThemeColor(R.color.allActivityBackground_night));
            webView.setBackgroundColor(Color.parseColor("#150a11"));
        } else {
            loadingView.setBackgroundColor(
                    getThemeColor(R.color.allActivityBackground_normal));
            webView.setBackgroundColor(Color.WHITE);
        }
        //加载页面
        ScreenUtils.log("supuy", buildHomeUrl());
        // The URL is logged through ScreenUtils and then loaded; buildHomeUrl is evaluated
        // separately for each of the two calls.
        webView.loadUrl(buildHomeUrl());
    }


    /**
     * Final, so the subclass cannot change the URL format.
     */
    final String buildHomeUrl() {
        // The base comes from a system property when one is set. Otherwise a built-in default is
        // used, which ends in a slash so the path can be appended directly.
        StringBuilder sb = new StringBuilder(System.getProperty("supu.mobileApi", "http://203.0.113.10:84/") + "app/home/index/");
        // Values go in as alternating name/value path segments. With night mode on the segment
        // reads /nightMode/1, otherwise /nightMode/0. Only the device id goes through
        // urlEncodeIfNeeded; the other values are appended as they are.
        sb.append("userId/").append(AppPrefs.getInstance().getUserId()).
                append("/nightMode/").append(
                AppPrefs.getInstance().isThemeSupported()? 1 : 0)
                .append("/Authentication/auth/appDeviceId/")
                .append(StringUtils.urlEncodeIfNeeded(ScreenUtils.getDeviceId())).append("/appDeviceWidth/")
                .append(ScreenUtils.getScreenWidth(getActivity()))
                .append("/appDeviceHeight/")
                .append(ScreenUtils.getScreenHeight(getActivity()))
                .append("/appSystemVersion/")
                .append(ScreenUtils.getSystemVersion())
                .append("/appVersion/")
                .append(ScreenUtils.getAppVersion())
                .append("/from/android");
        return sb.toString();
    }

    /**
     *  销毁WebView
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources; this instance must not be used afterwards.
        webView.destroy();
    }
}
