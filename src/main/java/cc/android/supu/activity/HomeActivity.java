/*
 * Shows the app's main screen: a bottom bar of five tabs, each backed by a fragment placed in one
 * shared content container, plus several start-up network requests. Setup runs once the views are
 * bound: it records the theme flag, shows tab 0 and sends four requests, whose answers come back
 * through onSuccess keyed by a request-type number. selectTab is the one path that repaints the
 * bar and swaps fragments. currentTab and the five fragment fields are the state it shares with
 * onTabClick, onNewIntent, onLoginResult and applyTheme. onResume re-themes the screen when the
 * stored night flag no longer matches preferences, then sends the request whose answer is checked
 * for a maintenance code.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.android.supu.R;
import cc.android.supu.bean.AppVersionBaseBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.DictionaryBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.fragment.FragmentCart_;
import cc.android.supu.fragment.FragmentMC_;
import cc.android.supu.fragment.FragmentMain_;
import cc.android.supu.fragment.FragmentSearch_;
import cc.android.supu.fragment.FragmentUser_;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.CacheManager;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.BackPressHandler;
import cc.android.supu.common.CustomToast;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_home)
public class HomeActivity extends BaseActivity implements ApiCall.ResultCallback {

    /******************************************************************************
     * UI组件们                                                                   *
     ******************************************************************************/
    @ViewById(R.id.rr_tab_home)
    RelativeLayout tabHome;
    @ViewById(R.id.rr_tab_search)
    RelativeLayout tabSearch;
    @ViewById(R.id.rr_tab_mc)
    RelativeLayout tabMc;
    @ViewById(R.id.rr_tab_cart)
    RelativeLayout tabCart;
    @ViewById(R.id.rr_tab_user)
    RelativeLayout tabUser;
    @ViewById(R.id.tv_tab_home)
    TextView textHome;
    @ViewById(R.id.tv_tab_search)
    TextView textSearch;
    @ViewById(R.id.tv_tab_mc)
    TextView textMc;
    @ViewById(R.id.tv_tab_cart)
    TextView textCart;
    @ViewById(R.id.tv_tab_user)
    TextView textUser;
    @ViewById(R.id.img_tab_home)
    ImageView imgHome;
    @ViewById(R.id.img_tab_search)
    ImageView imgSearch;
    @ViewById(R.id.img_tab_mc)
    ImageView imgMc;
    @ViewById(R.id.img_tab_cart)
    ImageView imgCart;
    @ViewById(R.id.img_tab_user)
    ImageView imgUser;
    @ViewById(R.id.view_bottom)
    LinearLayout bottomBar;
    @ViewById
    LinearLayout line;
    /**
     * Night flag as last applied to the views; onResume compares it with the preference to detect
     * a theme change made while this screen was away.
     */
    private boolean nightMode;
    /******************************************************************************
     * Fragment们                                                                *
     ******************************************************************************/
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until its tab is first selected; after that it is kept and only
     * hidden or shown. hideAllFragments and applyTheme skip the ones still null.
     */
    private BaseFragment fragmentHome;
    private BaseFragment fragmentSearch;
    private BaseFragment fragmentMc;
    private BaseFragment fragmentCart;
    private BaseFragment fragmentUser;
    /**
     * Index of the shown tab, 0 to 4 in bar order: home, search, mc, cart, user. selectTab writes
     * it, and applyTheme reads it to redraw the same tab.
     */
    private int currentTab = 0;
    /******************************************************************************
     * 升级更新相关                                                               *
     ******************************************************************************/
    AppVersionBaseBean appVersion;
    /**
     * Read from the launching intent's extras; when the key is absent it stays false.
     */
    @Extra
    boolean isFromCart;
    /**
     * Tracks the first back press so that a second one can close the screen; see onBackPressed.
     */
    BackPressHandler backPressHandler = new BackPressHandler();

    /**
     * Runs after the view fields are bound, so selectTab can touch the tab views here. backEnabled
     * is inherited from BaseActivity and is switched off for this screen.
     */
    @AfterViews
    void initAfterViews() {
        // 记录模式
        nightMode = AppPrefs.getInstance().isThemeSupported();
        backEnabled = false;

        fragmentManager = getSupportFragmentManager();
        // Tab 0 is shown before any request is sent. Each request carries its own type number, and
        // onSuccess switches on that number.
        selectTab(0);
        fetchAppVersion();
        fetchDictionaries();
        fetchOperator();
    }

    /**
     * Request type 1; a successful answer is stored whole in the cache under "statusBean".
     */
    private void fetchOperator() {
        VolleyApiCall apiCall = new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("common/", "getOperator"), this, 1);
        apiCall.send();
    }

    /**
     * Extras on the new intent choose the tab, and isFromCart is checked before isToMC. For
     * example, if both are true, tab 3 is shown; if neither is set, the home tab is shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getBooleanExtra("isFromCart", false)) {
            selectTab(3);
        } else if (intent.getBooleanExtra("isToMC", false)) {
            selectTab(2);
        } else {
            selectTab(0);
        }

        handleIntent(intent);
    }

    /**
     * Type 0 is the update check; onSuccess opens a forced or an optional dialog from its answer.
     */
    private void fetchAppVersion() {
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.getUpdateUrl(), this, 0);
        apiCall.send();
    }

    /**
     * 请求图片和网页地址
     */
    private void fetchDictionaries() {
        // Both requests go to the same dictionary endpoint and differ only in key and type number.
        // Type 3 stores the first entry's name as the image URL, and type 4 stores it as the home
        // URL.
        VolleyApiCall imageApiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getDictionary"),
                ApiEndpoints.idKeyParams("1", "supumall:image:url"), this, 3);
        imageApiCall.send();

        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getDictionary"),
                ApiEndpoints.idKeyParams("1", "supumall:app:index"), this, 4);
        apiCall.send();
    }

    /**
     * Same dictionary query as type 3, but sent as type 5, whose handler looks only at the return
     * code; onResume sends it on every resume.
     */
    private void fetchImageUrl() {
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getDictionary"),
                ApiEndpoints.idKeyParams("1", "supumall:image:url"), this, 5);
        apiCall.send();
    }

    /**
     * Clicking the tab already shown does nothing, so its fragment is not re-shown or resumed. The
     * cart tab needs a login: without one, the login screen starts with request code 100, and
     * onLoginResult completes the switch.
     */
    @Click({R.id.rr_tab_home, R.id.rr_tab_search, R.id.rr_tab_mc, R.id.rr_tab_cart, R.id.rr_tab_user})
    void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.rr_tab_home:
                if (currentTab != 0) {
                    selectTab(0);
                }
                break;
            case R.id.rr_tab_search:
                if (currentTab != 1) {
                    selectTab(1);
                }
                break;
            case R.id.rr_tab_mc:
                if (currentTab != 2) {
                    selectTab(2);
                }
                break;
            case R.id.rr_tab_cart:
                if (currentTab != 3) {
                    if (AppPrefs.getInstance().isLoggedIn()) {
                        selectTab(3);
                    } else {
                        LoginActivity_.intent(this).startForResult(100);
                    }
                }
                break;
            case R.id.rr_tab_user:
                if (currentTab != 4) {
                    selectTab(4);
                }
                break;
        }
    }

    /**
     * Dispatches on the type number given when each request was built. Every branch acts only when
     * the parsed return code is "0", except type 5, which looks for "11". The parse type passed to
     * ResponseParser decides which bean class the result is then cast to.
     */
    @Override
    public void onSuccess(JSONObject response, int requestType) {
        switch (requestType) {
            case 1:
                ResultSingleBean singleBean = (ResultSingleBean) ResponseParser.parseByType(response, 42);
                if ("0".equals(singleBean.getRetCode())) {
                    CacheManager.getInstance().saveJsonToDatabase("statusBean", response);
                }
                break;
            case 0:
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(response, 48);
                if ("0".equals(resultBean.getRetCode())) {
                    // A success that carries no version object ends here without showing a dialog.
                    appVersion = (AppVersionBaseBean) resultBean.getRetObj();
                    if (appVersion == null)
                        return;

                    // The forced and optional dialogs share title and content; only the optional
                    // one offers a cancel button.
                    if (appVersion.isForceUpdate()) {
                        // 如果是强制更新
                        showForceUpdateDialog();
                    } else {
                        showUpdateDialog();
                    }
                }
                break;
            case 3:
                // 首页图片地址
                ResultListBean resultListBean = (ResultListBean) ResponseParser.parseByType(response, 53);
                if ("0".equals(resultListBean.getRetCode())) {
                    List<BaseBean> baseBeans = resultListBean.getListBean();
                    // Only the first dictionary entry is used; a null or empty list leaves the
                    // stored image URL as it was.
                    if (baseBeans != null && baseBeans.size() != 0) {
                        DictionaryBean dictionaryBean = (DictionaryBean) baseBeans.get(0);
                        AppPrefs.getInstance().setImageUrl(dictionaryBean.getName());
                    }
                }
                break;
            case 4:
                // 首页网页地址
                ResultListBean bean = (ResultListBean) ResponseParser.parseByType(response, 53);
                if ("0".equals(bean.getRetCode())) {
                    List<BaseBean> baseBeans = bean.getListBean();
                    if (baseBeans != null && baseBeans.size() != 0) {
                        DictionaryBean dictionaryBean = (DictionaryBean) baseBeans.get(0);
                        AppPrefs.getInstance().setHomeUrl(dictionaryBean.getName());
                    }
                }
                break;
            case 5:
                // 查询应用当前状态
                if (!isFinishing()) {
                    ResultListBean resultListBean1 = (ResultListBean) ResponseParser.parseByType(response, 53);
                    if (resultListBean1 != null) {
                        // 11代表维护中
                        if (resultListBean1.getRetCode().equals("11")) {
                            SystemMaintainActivity_.builder(getActivityContext()).start();
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Failures of every request type are ignored, so stored URLs and cache keep whatever earlier
     * answers put there.
     */
    @Override
    public void onError(String errorString, int requestType) {

    }

    /**
     * Handles the result of the login started from the cart tab. The tab switches only if a login
     * now exists, so a cancelled login leaves the current tab in place.
     */
    @OnActivityResult(100)
    void onLoginResult() {
        if (AppPrefs.getInstance().isLoggedIn()) {
            selectTab(3);
        }
    }

    /**
     * With cancelable(false), back presses and outside taps do not close the dialog, and only the
     * download button is offered.
     */
    private void showForceUpdateDialog() {
        new MaterialDialog.Builder(this)
                .title("检测到新版本" + ":" + appVersion.getVersionName())
                .content(appVersion.getVersionInfo())
                .positiveText("下载")
                .callback(new HomeUpdateDialogCallback(this))
                .cancelable(false)
                .show();
    }

    /**
     * Same dialog as the forced one, but with a cancel button and default cancel behaviour.
     */
    private void showUpdateDialog() {
        new MaterialDialog.Builder(this)
                .title("检测到新版本" + ":" + appVersion.getVersionName())
                .content(appVersion.getVersionInfo())
                .positiveText("下载")
                .negativeText("取消")
                .callback(new HomeUpdateDialogOptionalCallback(this))
                .show();
    }

    /**
     * Repaints all five tabs as unselected, marks the chosen one, then hides every created
     * fragment and adds or shows the chosen one in a single transaction. The night and day
     * branches differ only in colours and icons. Example: going from tab 0 to tab 4 for the first
     * time hides home and adds a new user fragment to view_content. An index outside 0 to 4 still
     * updates currentTab but leaves every tab unselected and every fragment hidden.
     */
    public void selectTab(int tabIndex) {
        if (AppPrefs.getInstance().isThemeSupported()) {
            textHome.setTextColor(getResources().getColor(R.color.textColor_gray_night));
            textSearch.setTextColor(getResources().getColor(R.color.textColor_gray_night));
            textMc.setTextColor(getResources().getColor(R.color.textColor_gray_night));
            textCart.setTextColor(getResources().getColor(R.color.textColor_gray_night));
            textUser.setTextColor(getResources().getColor(R.color.textColor_gray_night));

            imgHome.setImageResource(R.mipmap.icon_tab_home_normal_night);
            imgSearch.setImageResource(R.mipmap.icon_tab_search_normal_night);
            imgMc.setImageResource(R.mipmap.icon_tab_find_normal_night);
            imgCart.setImageResource(R.mipmap.icon_tab_cart_normal_night);
            imgUser.setImageResource(R.mipmap.icon_tab_user_normal_nnight);

            // Set before the transaction, so getCurrentTab and applyTheme see the new tab right
            // away.
            this.currentTab = tabIndex;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Hiding everything first keeps exactly one created fragment visible in the shared
            // container, whatever tab was shown before.
            hideAllFragments(ft);
            switch (tabIndex) {
                case 0:
                    textHome.setTextColor(getResources().getColor(R.color.textColor_red_night));
                    imgHome.setImageResource(R.mipmap.icon_tab_home_selected_night);
                    if (fragmentHome == null) {
                        fragmentHome = FragmentMain_.builder().build();
                        ft.add(R.id.view_content, fragmentHome);
                    } else {
                        ft.show(fragmentHome);
                        // Shown again without its lifecycle, so its onResume runs by hand too: the
                        // message icon follows a login or logout made on another tab.
                        fragmentHome.onResume();
                    }
                    break;
                case 1:
                    textSearch.setTextColor(getResources().getColor(R.color.textColor_red_night));
                    imgSearch.setImageResource(R.mipmap.icon_tab_search_select_night);
                    if (fragmentSearch == null) {
                        fragmentSearch = FragmentSearch_.builder().build();
                        ft.add(R.id.view_content, fragmentSearch);
                    } else {
                        ft.show(fragmentSearch);
                    }
                    break;
                case 2:
                    textMc.setTextColor(getResources().getColor(R.color.textColor_red_night));
                    imgMc.setImageResource(R.mipmap.icon_tab_find_selected_night);
                    if (fragmentMc == null) {
                        fragmentMc = FragmentMC_.builder().build();
                        ft.add(R.id.view_content, fragmentMc);
                    } else {
                        ft.show(fragmentMc);
                    }
                    break;
                case 3:
                    textCart.setTextColor(getResources().getColor(R.color.textColor_red_night));
                    imgCart.setImageResource(R.mipmap.icon_tab_cart_selected_night);
                    if (fragmentCart == null) {
                        fragmentCart = FragmentCart_.builder().build();
                        ft.add(R.id.view_content, fragmentCart);
                    } else {
                        ft.show(fragmentCart);
                        // Like home, the cart fragment is resumed by hand when it is shown again.
                        fragmentCart.onResume();
                    }
                    break;
                case 4:
                    textUser.setTextColor(getResources().getColor(R.color.textColor_red_night));
                    imgUser.setImageResource(R.mipmap.icon_tab_user_selected_night);
                    if (fragmentUser == null) {
                        fragmentUser = FragmentUser_.builder().build();
                        ft.add(R.id.view_content, fragmentUser);
                    } else {
                        ft.show(fragmentUser);
                    }
                    break;
            }
            // commitAllowingStateLoss lets this run after the state has been saved, for example
            // from onNewIntent or a login result, where a plain commit would throw.
            ft.commitAllowingStateLoss();
        } else {
            textHome.setTextColor(getResources().getColor(R.color.textColor_light));
            textSearch.setTextColor(getResources().getColor(R.color.textColor_light));
            textMc.setTextColor(getResources().getColor(R.color.textColor_light));
            textCart.setTextColor(getResources().getColor(R.color.textColor_light));
            textUser.setTextColor(getResources().getColor(R.color.textColor_light));

            imgHome.setImageResource(R.mipmap.icon_tab_home_normal);
            imgSearch.setImageResource(R.mipmap.icon_tab_search_normal);
            imgMc.setImageResource(R.mipmap.icon_tab_find_normal);
            imgCart.setImageResource(R.mipmap.icon_tab_cart_normal);
            imgUser.setImageResource(R.mipmap.icon_tab_user_normal);

            this.currentTab = tabIndex;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            hideAllFragments(ft);
            switch (tabIndex) {
                case 0:
                    textHome.setTextColor(getResources().getColor(R.color.textColor_red));
                    imgHome.setImageResource(R.mipmap.icon_tab_home_selected);
                    if (fragmentHome == null) {
                        fragmentHome = FragmentMain_.builder().build();
                        ft.add(R.id.view_content, fragmentHome);
                    } else {
                        ft.show(fragmentHome);
                        fragmentHome.onResume();
                    }
                    break;
                case 1:
                    textSearch.setTextColor(getResources().getColor(R.color.textColor_red));
                    imgSearch.setImageResource(R.mipmap.icon_tab_search_select);
                    if (fragmentSearch == null) {
                        fragmentSearch = FragmentSearch_.builder().build();
                        ft.add(R.id.view_content, fragmentSearch);
                    } else {
                        ft.show(fragmentSearch);
                    }
                    break;
                case 2:
                    textMc.setTextColor(getResources().getColor(R.color.textColor_red));
                    imgMc.setImageResource(R.mipmap.icon_tab_find_selected);
                    if (fragmentMc == null) {
                        fragmentMc = FragmentMC_.builder().build();
                        ft.add(R.id.view_content, fragmentMc);
                    } else {
                        ft.show(fragmentMc);
                    }
                    break;
                case 3:
                    textCart.setTextColor(getResources().getColor(R.color.textColor_red));
                    imgCart.setImageResource(R.mipmap.icon_tab_cart_selected);
                    if (fragmentCart == null) {
                        fragmentCart = FragmentCart_.builder().build();
                        ft.add(R.id.view_content, fragmentCart);
                    } else {
                        ft.show(fragmentCart);
                        fragmentCart.onResume();
                    }
                    break;
                case 4:
                    textUser.setTextColor(getResources().getColor(R.color.textColor_red));
                    imgUser.setImageResource(R.mipmap.icon_tab_user_selected);
                    if (fragmentUser == null) {
                        fragmentUser = FragmentUser_.builder().build();
                        ft.add(R.id.view_content, fragmentUser);
                    } else {
                        ft.show(fragmentUser);
                    }
                    break;
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Adds a hide for each created fragment and skips those not yet created, so it also works
     * before any tab has been opened.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (fragmentHome != null) {
            transaction.hide(fragmentHome);
        }
        if (fragmentSearch != null) {
            transaction.hide(fragmentSearch);
        }
        if (fragmentMc != null) {
            transaction.hide(fragmentMc);
        }
        if (fragmentCart != null) {
            transaction.hide(fragmentCart);
        }
        if (fragmentUser != null) {
            transaction.hide(fragmentUser);
        }
    }

    /**
     * The first press shows the exit hint and marks the press. When the handler then reports it
     * should exit, the hint is cleared and the activity closes with a fade.
     */
    @Override
    public void onBackPressed() {
        if (backPressHandler.shouldExit()) {
            CustomToast.clearToast();
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else {
            CustomToast.showToast(R.string.exit_message, this, Toast.LENGTH_SHORT);
            backPressHandler.markPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: nightMode was false and night mode was switched on elsewhere, so the preference
        // now reads true and the bar and fragments are redrawn. With no change, nothing is
        // redrawn.
        if (nightMode != AppPrefs.getInstance().isThemeSupported()) {
            applyTheme();
        }
        // Stored after the check, so the next resume compares against what is now applied.
        nightMode = AppPrefs.getInstance().isThemeSupported();

        // 查询App是否处于维护状态
        fetchImageUrl();
    }

    /**
     * selectTab redraws the current tab in the new colours, then the bar and divider get matching
     * backgrounds. Each created fragment's setup is called so it can restyle; fragments not yet
     * created are skipped.
     */
    private void applyTheme() {
        selectTab(currentTab);
        if (AppPrefs.getInstance().isThemeSupported()) {
            bottomBar.setBackgroundColor(getColorValue(R.color.allBackground_white_night));
            line.setBackgroundColor(getColorValue(R.color.linear_gary_night));
        } else {
            bottomBar.setBackgroundColor(getColorValue(R.color.allBackground_white_normal));
            line.setBackgroundColor(getColorValue(R.color.linear_gary));
        }
        /** Update Fragment if needed */
        if (fragmentHome != null) {
            fragmentHome.setup();
        }
        if (fragmentSearch != null) {
            fragmentSearch.setup();
        }
        if (fragmentMc != null) {
            fragmentMc.setup();
        }
        if (fragmentCart != null) {
            fragmentCart.setup();
        }
        if (fragmentUser != null) {
            fragmentUser.setup();
        }
    }

    /******************************************************************************
     * Getter                                                                    *
     ******************************************************************************/
    public int getCurrentTab() {
        return currentTab;
    }

    /******************************************************************************
     * Setter                                                                     *
     ******************************************************************************/
    public void setCurrentTab(int currentTab) {
        // Only the index changes; the bar and fragments are not updated until selectTab or
        // applyTheme runs.
        this.currentTab = currentTab;
    }
}
