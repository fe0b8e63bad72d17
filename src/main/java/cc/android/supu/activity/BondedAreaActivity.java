/*
 * Shows bonded-area goods in a two-column grid with pull-to-refresh, three sort tabs and a
 * right-hand drawer holding a screening fragment. Every request goes to Goods/search GetGoodsList
 * with the JSON from buildRequestParams, which reads the current searchKey, pageIndex, brandNames,
 * dynamicParam, categoryId and sortType fields. The activity is its own result callback, and
 * onSuccess and onError branch on mode 0 or 1. Mode 0 rebuilds the adapter and the screening
 * fragment from a first page. Mode 1 merges a further page into goodsList or rolls back pageIndex.
 * Public setters and the filter sets let other components change these fields before the next
 * reload.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.SearchGoodsGirdAdapter;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.fragment.FragmentScreenBondedArea;
import cc.android.supu.fragment.FragmentScreenBondedArea_;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashSet;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 保税区
 */

@EActivity(R.layout.activity_bondedarea)
public class BondedAreaActivity
        extends BaseActionBarActivity
        implements ApiCall.ResultCallback {

    @Extra
    String searchKey;
    @Extra
    String categoryId;
    @Extra
    String brandNames;
    /**
     * Selects how the extras seed the filter state: 1 adds categoryId to categoryIds, 2 adds
     * brandNames to brandNameSet, 3 clears all three sets and both strings, and any other value
     * changes nothing.
     */
    @Extra
    int launchMode;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @ViewById(R.id.view_right)
    LinearLayout rightView;
    @ViewById(R.id.rv_bonded_list)
    RecyclerView listView;
    /**
     * Replaced on every successful mode-0 response; it stays null until then, which the null
     * checks in onSuccess and onError cover.
     */
    SearchGoodsGirdAdapter adapter;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.tv_screen)
    TextView screenText;
    @ViewById(R.id.tv_price)
    TextView priceText;
    @ViewById(R.id.img_price)
    ImageView priceIcon;
    @ViewById(R.id.img_screen)
    ImageView screenIcon;
    @ViewById(R.id.tv_evaluate)
    TextView evaluateText;
    @ViewById(R.id.img_evaluate)
    ImageView evaluateIcon;
    @ViewById(R.id.tv_sales)
    TextView salesText;
    @ViewById(R.id.img_sales)
    ImageView salesIcon;
    /**
     * Sent as the dynamicParam request field; setDynamicParam trims one edge "|" before storing
     * it.
     */
    String dynamicParam;
    /**
     * Holds the first page; later pages are merged into its page info. While it is null the screen
     * tab does nothing.
     */
    SearchGoodsListBean goodsList;
    LoadingDialog loadingDialog;
    /**
     * One-based page number; reload resets it to 1, and a failed next-page request decrements it.
     */
    int pageIndex = 1;
    private FragmentScreenBondedArea screenFragment;
    private FragmentManager fragmentManager;
    private GridLayoutManager layoutManager;
    /**
     * Set only by selectTab: 0 default, 1 from the sales tab, 2 and then 3 from the price tab, 4
     * from the evaluate tab.
     */
    private int sortType = 0;
    String brandFilter = "";
    String priceFilter = "";

    /**
     * The getters return these same set objects, so a caller's changes affect this activity's
     * state directly.
     */
    public HashSet<String> categoryIds = new HashSet<String>();
    public HashSet<String> screenTags = new HashSet<String>();
    public HashSet<String> brandNameSet = new HashSet<String>();

    Handler handler = new BondedAreaMessageHandler(this);

    private OnItemClickListener adapterListener = new BondedAreaItemClickListener(this);

    /**
     * loadPage(0) builds its JSON before the launchMode block runs, so the first request uses
     * categoryId and brandNames exactly as received, even in mode 3, which blanks them afterwards.
     */
    @AfterViews
    void initViews() {
        trackPushClick(this.getIntent());
        setupListViews();
        loadPage(0);
        setupDrawer();
        if (launchMode == 1) {
            categoryIds.add(categoryId);
        } else if (launchMode == 2) {
            brandNameSet.add(brandNames);
        } else if (launchMode == 3) {
            screenTags.clear();
            brandNameSet.clear();
            categoryIds.clear();
            categoryId = "";
            brandNames = "";
        }
        loadingView.setLoadingState(0);
    }

    /**
     * No request is sent here; the updated filter state is used by the next load or reload.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        trackPushClick(intent);
        if (launchMode == 1) {
            categoryIds.add(categoryId);
        } else if (launchMode == 2) {
            brandNameSet.add(brandNames);
        } else if (launchMode == 3) {
            screenTags.clear();
            brandNameSet.clear();
            categoryIds.clear();
            categoryId = "";
            brandNames = "";
        }
    }

    /**
     * The slide gesture is enabled only while the right drawer is open.
     */
    @Override
    void applySlideSetting() {
        if (!drawerLayout.isDrawerOpen(rightView)) {
            setSlideEnabled(false);
        } else {
            setSlideEnabled(true);
        }
    }

    /**
     * Unlike reload, this neither resets pageIndex nor shows the loading dialog.
     */
    void loadPage(int retryTime) {
        VolleyApiCall apiCall = new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("Goods/search/", "GetGoodsList"),
                buildRequestParams(), this, retryTime);
        apiCall.send();
    }

    private void setupListViews() {
        loadingDialog = new LoadingDialog(this);
        SupuHeaderView header = new SupuHeaderView(this);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new BondedAreaRefreshHandler(this));
        fragmentManager = getSupportFragmentManager();
        // Widens the drawer panel to the full screen width.
        ViewGroup.LayoutParams layoutParams = rightView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        rightView.setLayoutParams(layoutParams);
        // Two columns, matching the adapter built in onSuccess.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        loadingView.setOnErrorClickListener(new BondedAreaRefreshListener(this));
        setupScrollListener();
        // Adds a second scroll listener besides the load-more listener that setupScrollListener
        // has just added.
        listView.setOnScrollListener(new BondedAreaScrollListener(this));
    }

    private void setupDrawer() {
        drawerLayout.setDrawerListener(new BondedAreaDrawerListener(this));
    }

    @Click({
            R.id.rl_sales, R.id.rl_evaluate, R.id.rl_price, R.id.rl_screen, R.id.action_back
    })
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sales:
                if (drawerLayout.isDrawerOpen(rightView)) {
                    drawerLayout.closeDrawer(rightView);
                }
                selectTab(1);
                break;
            case R.id.rl_evaluate:
                if (drawerLayout.isDrawerOpen(rightView)) {
                    drawerLayout.closeDrawer(rightView);
                }
                selectTab(2);
                break;
            case R.id.rl_price:
                if (drawerLayout.isDrawerOpen(rightView)) {
                    drawerLayout.closeDrawer(rightView);
                }
                selectTab(0);
                break;
            case R.id.rl_screen:
                if (goodsList != null) {
                    toggleScreenDrawer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * pageSize is sent as the string "20", while onSuccess uses the number 20 for its paging
     * checks. Any exception leaves s as "" and that is returned.
     */
    public String buildRequestParams() {
        String s = "";
        try {
            JSONObject jb = new JSONObject();
            jb.put("searchKey", searchKey == null ? "" : searchKey.trim());
            jb.put("pageIndex", pageIndex);
            jb.put("pageSize", "20");
            jb.put("brandNames", brandNames == null ? "" : brandNames);
            jb.put("dynamicParam", dynamicParam == null ? "" : dynamicParam);
            jb.put("categoryId", categoryId == null ? "" : categoryId);
            jb.put("sortType", sortType);
            jb.put("sourceType", 1);
            jb.put("androidNew", true);
            ScreenUtils.log("supuy: ", jb.toString());
            s = jb.toString();
        } catch (Exception e) {

        }
        return s;
    }

    /**
     * Ignored while an automatic refresh is running, so sortType cannot change under a pending
     * request. Each case advances the tapped tab and resets the other two to idle before
     * autoRefresh starts a new load.
     */
    private void selectTab(final int selectTabId) {
        if (refreshLayout.isAutoRefresh()) {
            return;
        }
        switch (selectTabId) {
            // Price cycles 0 or any other value to 2 (up icon), 2 to 3 (down icon), and 3 back to
            // 0. For example, tapping price while sorting by sales (1) goes straight to 2.
            case 0:
                if (sortType == 2) {
                    sortType = 3;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort_down_night);
                    } else {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_red));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort_down);
                    }
                } else if (sortType == 3) {
                    sortType = 0;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort_night);
                    } else {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_light));
                        priceIcon.setBackgroundResource((R.mipmap.icon_sort));
                    }
                } else {
                    sortType = 2;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort_up_night);
                    } else {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_red));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort_up);
                    }
                }
                if (AppPrefs.getInstance().isThemeSupported()) {
                    salesText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    salesIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                    evaluateText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    evaluateIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                } else {
                    salesText.setTextColor(getResources().getColor(R.color.textColor_light));
                    salesIcon.setBackgroundResource(R.mipmap.icon_arrow);
                    evaluateText.setTextColor(getResources().getColor(R.color.textColor_light));
                    evaluateIcon.setBackgroundResource(R.mipmap.icon_arrow);
                }
                break;
            // Sales toggles between 1 and 0; tapping it from a price sort (2 or 3) or evaluate (4)
            // sets 1.
            case 1:
                if (sortType == 1) {
                    sortType = 0;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        salesIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                    } else {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_light));
                        salesIcon.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    sortType = 1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        salesIcon.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    } else {
                        salesText.setTextColor((getResources().getColor(R.color.textColor_red)));
                        salesIcon.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }
                if (AppPrefs.getInstance().isThemeSupported()) {
                    evaluateText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    evaluateIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                    priceText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    priceIcon.setBackgroundResource(R.mipmap.icon_sort_night);
                } else {
                    evaluateText.setTextColor(getResources().getColor(R.color.textColor_light));
                    evaluateIcon.setBackgroundResource(R.mipmap.icon_arrow);
                    priceText.setTextColor(getResources().getColor(R.color.textColor_light));
                    priceIcon.setBackgroundResource(R.mipmap.icon_sort);
                }
                break;
            // Evaluate toggles between 4 and 0 the same way.
            case 2:
                if (sortType == 4) {
                    sortType = 0;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        evaluateText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        evaluateIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                    } else {
                        evaluateText.setTextColor(getResources().getColor(R.color.textColor_light));
                        evaluateIcon.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    sortType = 4;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        evaluateText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        evaluateIcon.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    } else {
                        evaluateText.setTextColor((getResources().getColor(R.color.textColor_red)));
                        evaluateIcon.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }
                if (AppPrefs.getInstance().isThemeSupported()) {
                    priceText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    priceIcon.setBackgroundResource(R.mipmap.icon_sort_night);
                    salesText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    salesIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                } else {
                    priceText.setTextColor(getResources().getColor(R.color.textColor_light));
                    priceIcon.setBackgroundResource(R.mipmap.icon_sort);
                    salesText.setTextColor(getResources().getColor(R.color.textColor_light));
                    salesIcon.setBackgroundResource(R.mipmap.icon_arrow);
                }
                break;
        }
        refreshLayout.autoRefresh();
    }

    /**
     * Resetting pageIndex to 1 and sending mode 0 makes onSuccess rebuild the adapter from scratch
     * instead of appending.
     */
    public void reload() {
        loadingDialog.setMessage("努力加载中...");
        loadingDialog.show();
        pageIndex = 1;
        VolleyApiCall apiCall = new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("Goods/search/", "GetGoodsList"), buildRequestParams(),
                this, 0);
        apiCall.send();
    }

    /**
     * Hides the keyboard and closes the drawer; the filter fields are left as they are.
     */
    public void resetScreen() {
        hideKeyboard();
        if (drawerLayout.isDrawerOpen(rightView)) {
            drawerLayout.closeDrawer(rightView);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a second press leaves the activity.
        if (drawerLayout.isDrawerOpen(rightView)) {
            drawerLayout.closeDrawer(rightView);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_activity_out);
        }
    }

    @Override
    public void onSuccess(JSONObject response, int refreshMode) {
        // Called before the isFinishing check so the pull header stops in every case.
        refreshLayout.refreshComplete();
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        switch (refreshMode) {
            case 0:
                ResultSingleBean bean = (ResultSingleBean) ResponseParser.parseByType(response, 32);
                // Only a retCode of "0" is handled as data.
                if ("0".equals(bean.getRetCode())) {
                    goodsList = (SearchGoodsListBean) bean.getRetObj();
                    listView.setLayoutManager(layoutManager);
                    adapter = new SearchGoodsGirdAdapter(goodsList, layoutManager,
                            BondedAreaActivity.this);
                    // More pages exist only when total is above 20. For example, totals 15 and 20
                    // give no load-more; total 21 keeps load-more on.
                    if (Integer.valueOf("20") >= goodsList.getPageInfo().getTotal()) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                    if (!isFinishing()) {
                        showScreenFragment(goodsList);
                    }
                    // Loading state 3 for an empty result and 4 otherwise. On failure, state 2 is
                    // set only when nothing is shown yet, so an existing list stays visible.
                    if (goodsList.getPageInfo().getList().size() == 0) {
                        loadingView.setLoadingState(3);
                    } else {
                        loadingView.setLoadingState(4);
                    }
                    adapter.setListener(adapterListener);
                    listView.setAdapter(adapter);
                } else {
                    if (adapter == null || adapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(2);
                    }
                }
                break;
            case 1:
                bean = (ResultSingleBean) ResponseParser.parseByType(response, 32);
                // Load-more stays on while 20 × pageIndex is below the total; with a total of 45,
                // page 2 gives 40 and stays on, and page 3 gives 60 and turns it off.
                if (bean.getRetCode().equals("0")) {
                    SearchGoodsListBean nextPageGoodsList = (SearchGoodsListBean) bean.getRetObj();
                    if (Integer.valueOf("20") * pageIndex >= nextPageGoodsList.getPageInfo().getTotal()) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                    // Merges into the page info of goodsList, which the adapter was built from,
                    // before the adapter is told to refresh.
                    goodsList.getPageInfo().addPager(nextPageGoodsList.getPageInfo());
                    adapter.finishUpdate();
                } else {
                    // Rolling pageIndex back makes the next load-more request the same page again.
                    pageIndex--;
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int retryTime) {
        refreshLayout.refreshComplete();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        switch (retryTime) {
            case 0:
                if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(errorMsg, BondedAreaActivity.this);
                break;
            case 1:
                pageIndex--;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                break;
        }
    }

    /**
     * A new screening fragment is built from each first page and replaces the previous one;
     * commitAllowingStateLoss lets the commit proceed even after the activity state has been
     * saved.
     */
    private void showScreenFragment(SearchGoodsListBean goodsList) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        screenFragment = FragmentScreenBondedArea_.builder().searchGoodsListBean(goodsList).build();
        ft.replace(R.id.fragment_screening, screenFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Sets the layout manager early so the scroll listener has a grid to work with; onSuccess sets
     * the same manager again.
     */
    public void setupScrollListener() {
        listView.setLayoutManager(layoutManager);
        listView.addOnScrollListener(new BondedAreaLoadMoreListener(this, refreshLayout));
    }

    /**
     * Checks the drawer by Gravity.RIGHT rather than rightView; the filter label and icon turn red
     * while the drawer is open and grey once it closes.
     */
    private void toggleScreenDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.setFocusable(true);
            if (AppPrefs.getInstance().isThemeSupported()) {
                screenText.setTextColor(getResources().getColor((R.color.textColor_light_night)));
                screenIcon.setBackgroundResource(R.mipmap.icon_filter_gray_night);
            } else {
                screenText.setTextColor(getResources().getColor((R.color.textColor_light)));
                screenIcon.setBackgroundResource(R.mipmap.icon_filter_gray);
            }
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
            if (AppPrefs.getInstance().isThemeSupported()) {
                screenText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                screenIcon.setBackgroundResource(R.mipmap.icon_filter_red_night);
            } else {
                screenText.setTextColor(getResources().getColor(R.color.textColor_red));
                screenIcon.setBackgroundResource(R.mipmap.icon_filter_red);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setBrandFilter(String checkedFilter) {
        brandFilter = checkedFilter;
    }


    public void setPriceFilter(String checkedPriceFilter) {
        priceFilter = checkedPriceFilter;
    }

    /**
     * Removes only one pipe: a leading "|" if present, otherwise a trailing one. "|a|b|" becomes
     * "a|b|" and "a|b|" becomes "a|b". An empty string is stored as is, and a null param throws
     * NullPointerException at length().
     */
    public void setDynamicParam(String param) {
        if (param.length() > 0) {
            String firstSubString = param.substring(0, 1);
            String lastSubString = param.substring(param.length() - 1, param.length());
            if ("|".equals(firstSubString)) {
                param = param.substring(1);
            } else if ("|".equals(lastSubString)) {
                param = param.substring(0, param.length() - 1);
            }
        }
        dynamicParam = param;
    }

    public void setBrandNames(String brandNames) {
        this.brandNames = brandNames;
    }

    public String getBrandNames() {
        return brandNames;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }


    public HashSet<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(HashSet<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public HashSet<String> getScreenTags() {
        return screenTags;
    }

    public void setScreenTags(HashSet<String> screenTags) {
        this.screenTags = screenTags;
    }

    public HashSet<String> getBrandNameSet() {
        return brandNameSet;
    }

    public void setBrandNameSet(HashSet<String> brandNameSet) {
        // Set toString gives "[a, b]"; cutting the brackets stores "a, b" in brandNames, and an
        // empty set gives "". The order follows the HashSet's iteration order.
        String brandNames = brandNameSet.toString();
        setBrandNames(brandNames.substring(1, brandNames.length() - 1));
        this.brandNameSet = brandNameSet;
        this.brandNameSet = brandNameSet;
    }
}
