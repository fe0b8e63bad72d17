/*
 * Shows product search results in a two-column grid and lets the user re-sort them and narrow them
 * through a right-hand filter drawer. The list requests send a JSON body built by
 * buildRequestParams from the current search fields. The request carries callback code 0 when it
 * loads a fresh first page and 1 when it loads a further page to append, and onSuccess and onError
 * branch on that code. Extras and the type value seed the category and brand selections, while
 * public setters and live HashSet getters let other components change the filters before
 * refreshGoods reloads page 1. Each successful first page rebuilds both the grid adapter and the
 * filter fragment from the returned bean, and the theme preference picks night or day colours and
 * icons for every tab.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.SearchGoodsGirdAdapter;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.fragment.FragmentScreen;
import cc.android.supu.fragment.FragmentScreen_;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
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

@EActivity(R.layout.activity_goods_list)
public class GoodsListActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * Launch extras. In this class type 1 seeds categoryIds from categoryId, type 2 seeds
     * brandNameSet from brandNames, and type 3 clears all selections.
     */
    @Extra
    String searchKey;
    @Extra
    String brandNames;
    @Extra
    String categoryId;
    @Extra
    int type;
    @Extra
    String categoryName;

    @ViewById(R.id.main_view)
    LinearLayout mainView;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @ViewById(R.id.view_right)
    LinearLayout rightView;
    @ViewById(R.id.rv_goods_list)
    RecyclerView goodsRecyclerView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.tv_screen)
    TextView screenText;
    @ViewById(R.id.img_screen)
    ImageView screenIcon;

    @ViewById(R.id.tv_price)
    TextView priceText;
    @ViewById(R.id.img_price)
    ImageView priceIcon;
    @ViewById(R.id.tv_evaluate)
    TextView evaluateText;
    @ViewById(R.id.img_evaluate)
    ImageView evaluateIcon;
    @ViewById(R.id.tv_sales)
    TextView salesText;
    @ViewById(R.id.img_sales)
    ImageView salesIcon;
    public TextView searchText;
    public ImageView cancelIcon;


    String dynamicParam;
    /**
     * One-based page number sent to the server; a failed append call (code 1) decrements it so
     * that the page can be requested again.
     */
    int pageIndex = 1;
    /**
     * Set only by updateSortTab: 0 means no sort, 1 is sales, 2 and 3 are the price tab's up and
     * down states, and 4 is evaluate.
     */
    private int sortType = 0;
    private GridLayoutManager gridLayoutManager;
    /**
     * These sets are shared by reference through the getters below, so outside code that adds to
     * them changes this activity's state directly.
     */
    public HashSet<String> categoryIds = new HashSet<>();
    public HashSet<String> selectedParams = new HashSet<>();
    public HashSet<String> brandNameSet = new HashSet<>();
    /**
     * Empty strings mean no price bound; they are sent as-is in the request.
     */
    String startPrice = "";
    String endPrice = "";

    SearchGoodsGirdAdapter adapter;
    SearchGoodsListBean goodsListBean;
    FragmentScreen screenFragment;
    Handler handler = new GoodsListHandler(this);
    private FragmentManager fragmentManager;
    LoadingDialog loadingDialog;
    private OnItemClickListener adapterCallback = new GoodsListItemClickListener(this);


    @AfterViews
    void initData() {
        // initViews must run before the request, because the async callbacks use refreshLayout,
        // gridLayoutManager and loadingDialog, which it creates.
        trackPushClick(getIntent());
        initViews();
        // The request body is already built at this point, so the type-based changes below do not
        // affect this first request.
        requestGoodsList(0);
        setupDrawerListener();
        // Loading states used in this class: 0 at start, 1 on network error, 2 on a bad retCode
        // with nothing shown, 3 for an empty result, 4 for content.
        loadingView.setLoadingState(0);
        if (type == 1) {
            categoryIds.add(categoryId);
        } else if (type == 2) {
            brandNameSet.add(brandNames);
        } else if (type == 3) {
            selectedParams.clear();
            brandNameSet.clear();
            categoryIds.clear();
            categoryId = "";
            brandNames = "";
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent becomes current first, so later getIntent() reads, such as in
        // setCategoryId, see its extras.
        setIntent(intent);
        trackPushClick(intent);
        // Resetting to page 1 makes the request below a fresh first page instead of continuing the
        // old paging.
        pageIndex = 1;
        requestGoodsList(0);
        if (type == 1) {
            categoryIds.add(categoryId);
        } else if (type == 2) {
            brandNameSet.add(brandNames);
        } else if (type == 3) {
            selectedParams.clear();
            brandNameSet.clear();
            categoryIds.clear();
            categoryId = "";
            brandNames = "";
        }

    }


    void requestGoodsList(int callbackCode) {
        // callbackCode comes back unchanged in onSuccess/onError: 0 replaces the list and 1
        // appends a page.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/search/", "GetGoodsList"), buildRequestParams(), this, callbackCode).send();
    }


    private void initViews() {
        // 设置下拉刷新
        SupuHeaderView refreshHeader = new SupuHeaderView(this);
        refreshLayout.addPtrUIHandler(refreshHeader);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.setPtrHandler(new GoodsListRefreshHandler(this));
        fragmentManager = getSupportFragmentManager();
        hideKeyboard();
        ViewGroup.LayoutParams ps = rightView.getLayoutParams();
        // The drawer panel's width is taken from ScreenUtils rather than from the layout.
        ps.width = ScreenUtils.getDrawerWidth(this);
        rightView.setLayoutParams(ps);
        loadingDialog = new LoadingDialog(this);
        // 添加RecyclerView监听事件
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        loadingView.setOnErrorClickListener(new GoodsListRetryListener(this));
        bindScrollListener();
        // This single listener slot is separate from the list used by addOnScrollListener in
        // bindScrollListener, so both listeners receive scroll events.
        goodsRecyclerView.setOnScrollListener(new GoodsListScrollListener(this));
    }

    @Override
    void setupActionBar() {
        // Replaces the title with a right-aligned custom search bar; its text is the category name
        // for type 1, the brand names for type 2, otherwise the search key if it is not blank.
        actionBar = getSupportActionBar();
        if (!StringUtils.isNullOrBlank(pageTitle)) {
            actionBar.setTitle(pageTitle);
        }
        actionBar.setDisplayShowHomeEnabled(homeEnabled);
        actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.menu_search, null);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(v, layoutParams);
        actionBar.setDisplayShowCustomEnabled(true);
        searchText = (TextView) v.findViewById(R.id.tv_search);
        cancelIcon = (ImageView) v.findViewById(R.id.icon_cancel);
        if (type == 1) {
            searchText.setText(categoryName);
        } else if (type == 2) {
            searchText.setText(brandNames);
        } else if (!StringUtils.isNullOrBlank(searchKey)) {
            searchText.setText(searchKey);
        }
        searchText.setOnClickListener(new GoodsListSearchClickListener(this));
        cancelIcon.setOnClickListener(new GoodsListBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(rightView)) {
            drawerLayout.closeDrawer(rightView);
            toggleScreenDrawer();
        } else {
            super.onBackPressed();
            // The exit animation is applied only when the activity is actually leaving, not when
            // the back press just closes the drawer.
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_activity_out);
        }
    }

    /**
     * 设置筛选侧边栏监听事件
     */
    private void setupDrawerListener() {
        drawerLayout.setDrawerListener(new GoodsListDrawerListener(this));
    }

    /**
     * Null fields are sent as "", pageSize is the string "20", and pageIndex and sortType are
     * numbers. If building the JSON throws, the method returns "".
     */
    public String buildRequestParams() {
        String params = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("searchKey", searchKey == null ? "" : searchKey.trim());
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", "20");
            obj.put("brandNames", brandNames == null ? "" : brandNames);
            obj.put("dynamicParam", dynamicParam == null ? "" : dynamicParam);
            obj.put("categoryId", categoryId == null ? "" : categoryId);
            obj.put("sortType", sortType);
            obj.put("startPrice", startPrice == null ? "" : startPrice);
            obj.put("endPrice", endPrice == null ? "" : endPrice);
            obj.put("sourceType", -1);
            obj.put("androidNew", true);
            ScreenUtils.log("supuy", obj.toString());
            params = obj.toString();
        } catch (Exception e) {

        }
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's result for request code 100 with RESULT_OK is handled; a
        // missing type extra becomes -1, which matches none of the branches.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            searchKey = data.getStringExtra("searchKey");
            type = data.getIntExtra("type", -1);
            if (StringUtils.isNullOrBlank(searchKey)) {
                // With no search key, the placeholder hint text goes back into the search bar.
                searchText.setText("搜索商品/品牌");
            } else {
                searchText.setText(searchKey);
            }
            if (type == 1) {
                categoryIds.add(categoryId);
            } else if (type == 2) {
                brandNameSet.add(brandNames);
            } else if (type == 3) {
                selectedParams.clear();
                brandNameSet.clear();
                categoryIds.clear();
                categoryId = "";
                brandNames = "";
                // Unlike initData and onNewIntent, clearing on type 3 here also empties
                // dynamicParam.
                dynamicParam = "";
            }
            pageIndex = 1;
            requestGoodsList(0);
        }
    }

    /**
     * 展示筛选状态的Fragment
     */
    private void showScreenFragment(SearchGoodsListBean bean) {
        // Each first-page success replaces the drawer's fragment with a fresh one built from the
        // new bean and the current type.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        screenFragment = FragmentScreen_.builder()
                .searchGoodsListBean(bean) // 筛选内容
                .type(type)
                .build();
        transaction.replace(R.id.fragment_screening, screenFragment);
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, because responses can arrive at any time.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Tab点击事件
     */
    @Click({R.id.rl_sales, R.id.rl_evaluate, R.id.rl_price, R.id.rl_screen, R.id.view_empty})
    void onTabClick(View view) {
        // The sort tabs close an open drawer before re-sorting; the filter tab opens the drawer
        // only once a first page has loaded, since the drawer content comes from goodsListBean.
        switch (view.getId()) {
            case R.id.rl_sales:
                if (drawerLayout.isDrawerOpen(rightView)) {
                    drawerLayout.closeDrawer(rightView);
                }
                updateSortTab(2);
                break;
            case R.id.rl_evaluate:
                if (drawerLayout.isDrawerOpen(rightView)) {
                    drawerLayout.closeDrawer(rightView);
                }
                updateSortTab(3);
                break;
            case R.id.rl_price:
                if (drawerLayout.isDrawerOpen(rightView)) {
                    drawerLayout.closeDrawer(rightView);
                }
                updateSortTab(1);
                break;
            case R.id.rl_screen:
                if (goodsListBean != null) {
                    toggleScreenDrawer();
                }
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject result, int callbackCode) {
        // Responses that arrive after the activity starts finishing are ignored, so views being
        // torn down are not touched.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            refreshLayout.refreshComplete();
            switch (callbackCode) {
                case 0:
                    // The response is parsed into a ResultSingleBean; only retCode "0" counts as
                    // usable data.
                    ResultSingleBean singleBean = (ResultSingleBean) ResponseParser.parseByType(result, 32);
                    if (singleBean.getRetCode().equals("0")) {
                        goodsListBean = (SearchGoodsListBean) singleBean.getRetObj();
                        // A new adapter is built for every first page, so earlier rows and their
                        // paging are dropped, not merged.
                        goodsRecyclerView.setLayoutManager(gridLayoutManager);
                        adapter = new SearchGoodsGirdAdapter(goodsListBean, gridLayoutManager, this);
                        // Load-more stays on only when the total is above one page: totals 15 and
                        // 20 give false, total 21 gives true.
                        if (Integer.valueOf("20") >= goodsListBean.getPageInfo().getTotal()) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                        if (!isFinishing())
                            showScreenFragment(goodsListBean);
                        if (goodsListBean.getPageInfo().getList().size() == 0) {
                            loadingView.setLoadingState(3);
                        } else {
                            loadingView.setLoadingState(4);
                        }
                        adapter.setListener(adapterCallback);
                        goodsRecyclerView.setAdapter(adapter);
                    } else {
                        // A non-zero retCode shows the error state only when no items are
                        // displayed; otherwise the old list stays visible.
                        if (adapter == null || adapter.getBasicItemCount() == 0) {
                            loadingView.setLoadingState(2);
                        }
                    }
                    break;
                case 1:
                    ResultSingleBean bean = (ResultSingleBean) ResponseParser.parseByType(result, 32);
                    if (bean.getRetCode().equals("0")) {
                        SearchGoodsListBean data = (SearchGoodsListBean) bean.getRetObj();
                        // Load-more stays on while the pages loaded so far cover less than the
                        // total: pageIndex 3 gives 60, so a total of 55 turns it off and a total
                        // of 61 keeps it on.
                        if (Integer.valueOf("20") * pageIndex >= (data.getPageInfo().getTotal())) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                        // The new page is merged into the bean the adapter already holds, and
                        // finishUpdate then ends the load-more state.
                        goodsListBean.getPageInfo().addPager(data.getPageInfo());
                        adapter.finishUpdate();
                    } else {
                        pageIndex--;
                        adapter.setFooterVisible(false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String error, int callbackCode) {
        refreshLayout.refreshComplete();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        switch (callbackCode) {
            case 0:
                // As with a bad retCode, the error view appears only if the list is empty, but the
                // toast shows the error either way.
                if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(error, this);
                break;
            case 1:
                // The page counter is rolled back and the footer hidden, so the next scroll can
                // request the same page again.
                pageIndex--;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                break;
        }
    }

    /**
     * 刷新商品列表
     */
    public void refreshGoods() {
        // The dialog is dismissed by onSuccess or onError when the code-0 response arrives.
        loadingDialog.setMessage("努力加载中...");
        loadingDialog.show();
        pageIndex = 1;
        // This sends the same request as requestGoodsList(0); the difference is the visible dialog
        // and the reset to page 1.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/search/", "GetGoodsList"), buildRequestParams(), this, 0).send();
    }

    public void resetFilter() {
        // Only hides the keyboard and closes the drawer; none of the filter fields are changed
        // here.
        hideKeyboard();
        if (drawerLayout.isDrawerOpen(rightView)) {
            drawerLayout.closeDrawer(rightView);
        }
    }

    /**
     * 设置最低价格
     */
    public void setStartPrice(String price) {
        startPrice = price;
    }

    /**
     * 设置最高价格
     */
    public void setEndPrice(String price) {
        endPrice = price;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setDynamicParam(String dynamicParam) {
        // Removes a single leading "|" or, if there is none, a single trailing one: "|a|b" gives
        // "a|b", "a|b|" gives "a|b", and "|a|" gives "a|". The argument must not be null.
        if (dynamicParam.length() > 0) {
            String b = dynamicParam.substring(0, 1);
            String e = dynamicParam.substring(dynamicParam.length() - 1, dynamicParam.length());
            if ("|".equals(b)) {
                dynamicParam = dynamicParam.substring(1);
            } else if ("|".equals(e)) {
                dynamicParam = dynamicParam.substring(0, dynamicParam.length() - 1);
            }
        }
        this.dynamicParam = dynamicParam;
    }

    public void setCategoryId(String categoryId) {
        // With no chip chosen, a list opened on a category lists that category again.
        this.categoryId = type == 1 && StringUtils.isNullOrBlank(categoryId) ? getIntent().getStringExtra(GoodsListActivity_.EXTRA_CATEGORY_ID) : categoryId;
    }

    public String getBrandNames() {
        return brandNames;
    }

    public void setBrandNames(String brandNames) {
        this.brandNames = brandNames;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public HashSet<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(HashSet<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public HashSet<String> getSelectedParams() {
        return selectedParams;
    }

    public void setSelectedParams(HashSet<String> selectedParams) {
        this.selectedParams = selectedParams;
    }

    public HashSet<String> getBrandNameSet() {
        return brandNameSet;
    }

    public void setBrandNameSet(HashSet<String> brandNameSet) {
        // HashSet.toString gives "[a, b]", and trimming the brackets gives "a, b"; an empty set
        // gives "". The order follows the set's iteration order. The set itself is stored, not
        // copied.
        String s = brandNameSet.toString();
        setBrandNames(s.substring(1, s.length() - 1));
        this.brandNameSet = brandNameSet;
    }

    /**
     * 更新排序
     */
    private void updateSortTab(int sort) {
        // Taps are ignored while an automatic refresh is running; otherwise sortType changes and
        // the tab visuals are updated before autoRefresh starts the pull-to-refresh.
        if (!refreshLayout.isAutoRefresh()) {
            switch (sort) {
                // The price tab cycles 2 → 3 → 0; from any other value, for example 1 after a
                // sales sort, it goes to 2.
                case 1:
                    if (sortType == 2) {
                        sortType = 3;
                        // isThemeSupported selects the _night colour and icon variants; this check
                        // is repeated for every visual update below.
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
                            priceIcon.setBackgroundResource(R.mipmap.icon_sort);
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
                    // Selecting one sort tab always resets the other two tabs to their unselected
                    // look.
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
                case 2:
                    // The sales tab toggles between 1 and 0; any other value becomes 1.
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
                            salesText.setTextColor(getResources().getColor(R.color.textColor_red));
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
                case 3:
                    // The evaluate tab toggles between 4 and 0; any other value becomes 4.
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
                            evaluateText.setTextColor(getResources().getColor(R.color.textColor_red));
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
    }

    public void toggleScreenDrawer() {
        // Checks the drawer by gravity rather than by rightView; opening the drawer paints the
        // filter tab red, and closing it paints the tab grey again.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.setFocusable(true);
            if (AppPrefs.getInstance().isThemeSupported()) {
                screenText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                screenIcon.setBackgroundResource(R.mipmap.icon_filter_gray_night);
            } else {
                screenText.setTextColor(getResources().getColor(R.color.textColor_light));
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

    /**
     * 绑定RecyclerView滚动监听事件
     */
    private void bindScrollListener() {
        // The layout manager is set here before any adapter exists; onSuccess sets it again for
        // each new adapter.
        goodsRecyclerView.setLayoutManager(gridLayoutManager);
        // The load-more listener also receives refreshLayout, alongside the separate listener set
        // in initViews.
        goodsRecyclerView.addOnScrollListener(new GoodsListLoadMoreListener(this, refreshLayout));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
