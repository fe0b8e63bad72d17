/*
 * Shows a two-column grid of products loaded page by page from the getProductList endpoint, with
 * sort tabs, a pull-to-refresh header and a right-hand filter drawer. afterViews sets up the views
 * and sends the first request. Every request goes through loadProducts, and its type tag (0 for a
 * fresh first page, 1 for an appended page) comes back in onSuccess or onError to choose the
 * branch. The sort tabs change sortType and then ask the refresh layout to reload; page, sortType,
 * channel and extraParams together form the request parameters. A successful first page replaces
 * the adapter, sets the empty or content state, and rebuilds the filter fragment inside the drawer
 * from the returned conditions.
 */
package cc.android.supu.fragment;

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
import cc.android.supu.activity.MemberClubActivity;
import cc.android.supu.adapter.ProductAdapter;
import cc.android.supu.bean.ProductConditionBean;
import cc.android.supu.bean.ProductConditionsListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_parenting)
public class FragmentParenting extends BaseFragment implements ApiCall.ResultCallback {

    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.drawer_layout_parenting)
    public DrawerLayout drawerLayout;
    @ViewById(R.id.view_right_parenting)
    public LinearLayout rightPanel;
    @ViewById(R.id.tv_rq)
    TextView rqText;
    @ViewById(R.id.tv_newest)
    TextView newestText;
    @ViewById(R.id.tv_sales)
    TextView salesText;
    @ViewById(R.id.tv_price)
    TextView priceText;
    @ViewById(R.id.tv_drawer)
    TextView drawerText;
    @ViewById(R.id.img_rq)
    ImageView rqIcon;
    @ViewById(R.id.img_newest)
    ImageView newestIcon;
    @ViewById(R.id.img_sales)
    ImageView salesIcon;
    @ViewById(R.id.img_price)
    ImageView priceIcon;
    @ViewById(R.id.img_drawer)
    ImageView drawerIcon;
    @ViewById(R.id.rv_parenting)
    RecyclerView recyclerView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;

    private GridLayoutManager layoutManager;
    private Map<String, String> extraParams;     // 附加参数
    /**
     * Result of the latest successful first-page load; later pages are merged into its page info,
     * and the filter drawer only opens once it is non-null.
     */
    ProductConditionsListBean conditionsBean;
    private ProductAdapter adapter;
    /**
     * Filter fragment shown in the drawer; a new one replaces it on every successful first-page
     * load.
     */
    private FragmentScreenProduct screenFragment;

    private FragmentManager fragmentManager;
    private int sortType = -1;          //排序方式  -1 默认; 0 最新; 1 销量; 2 价格升序; 3 价格降序; 4 人气
    int page = 1;          //页码
    /**
     * Sent with every product request and passed on to the filter fragment.
     */
    int channel = 0;

    @AfterViews
    void afterViews() {
        // initViews must run first, because it sets the layout manager and refresh layout that the
        // load callbacks use.
        initViews();
        // Type 0 marks this as a first-page load, so onSuccess builds a new adapter from the
        // result.
        loadProducts(0);
        initDrawerListener();
        // 数据加载前显示loading状态
        loadingView.setLoadingState(0);
    }

    private void initViews() {
        // Kept for showScreenFragment, which commits the filter fragment through it.
        fragmentManager = getFragmentManager();
        // 下拉刷新
        SupuHeaderView headerView = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setHeaderView(headerView);
        // Pulling down reaches this handler, and changeSort also reaches it through autoRefresh.
        refreshLayout.setPtrHandler(new ParentingRefreshHandler(this));

        ViewGroup.LayoutParams params = rightPanel.getLayoutParams();
        // The drawer panel is stretched to the full screen width, so an open drawer covers the
        // whole list.
        params.width = ScreenUtils.getScreenWidth(getActivity());
        rightPanel.setLayoutParams(params);
        // RecyclerView
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // failure listener
        loadingView.setOnErrorClickListener(new ParentingLoadingRetryListener(this));
        // scroll listener
        initScrollListener();
    }

    /**
     * Builds the query and sends it. type is not used here; it travels with the request and
     * returns in onSuccess or onError, where 0 rebuilds the list and 1 appends to it.
     */
    final void loadProducts(int type) {
        Map<String, String> params = new HashMap<String, String>();
        if (extraParams != null) {
            // extraParams go in first, so if productSortParams returns the same key, the sort
            // value overwrites it.
            params.putAll(extraParams);
        }
        // page is read as it stands, so callers set or advance it before calling.
        params.putAll(ApiEndpoints.productSortParams(channel, sortType, page));
        // send request
        new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("product/", "getProductList"),
                params, this, type).send();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Back to the first page, since type 0 replaces the whole list with what comes back.
        page = 1;
        loadProducts(0);
    }

    /**
     * init listeners
     */
    private void initScrollListener() {
        // The scroll listener holds both this fragment and the refresh layout.
        recyclerView.addOnScrollListener(new ParentingLoadMoreListener(this, refreshLayout));
    }

    /**
     * adapter监听
     */
    private OnItemClickListener adapterListener = new ParentingItemClickListener(this);


    /**
     * The tab indices passed to changeSort are not sortType codes. rl_rq passes 0 but selects
     * sortType 4, and rl_newest passes 1 but selects sortType 0.
     */
    @Click({R.id.rl_rq, R.id.rl_newest, R.id.rl_sales, R.id.rl_price, R.id.rl_drawer, R.id.loading})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_rq:
                // Closes an open filter drawer before re-sorting; because the panel is full screen
                // width, the reloaded list would otherwise stay covered.
                if (drawerLayout.isDrawerOpen(rightPanel)) {
                    drawerLayout.closeDrawer(rightPanel);
                }
                changeSort(0);
                break;
            case R.id.rl_newest:
                if (drawerLayout.isDrawerOpen(rightPanel)) {
                    drawerLayout.closeDrawer(rightPanel);
                }
                changeSort(1);
                break;
            case R.id.rl_sales:
                if (drawerLayout.isDrawerOpen(rightPanel)) {
                    drawerLayout.closeDrawer(rightPanel);
                }
                changeSort(2);
                break;
            case R.id.rl_price:
                if (drawerLayout.isDrawerOpen(rightPanel)) {
                    drawerLayout.closeDrawer(rightPanel);
                }
                changeSort(3);
                break;
            case R.id.rl_drawer:
                // The drawer holds filters built from conditionsBean, so it cannot open before the
                // first successful load.
                if (conditionsBean != null) {
                    toggleDrawer();
                }
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int type) {
        // Callbacks can arrive after the activity is gone, so this returns before touching views
        // or casting the activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Ends the pull-to-refresh animation for both load types, whether the server accepted the
        // request or not.
        refreshLayout.refreshComplete();
        switch (type) {
            case 0:
                // Both branches parse with the same type code and treat a retCode of "0" as
                // success.
                ResultSingleBean resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 34);
                if (resultSingleBean.getRetCode().equals("0")) {
                    conditionsBean = (ProductConditionsListBean) resultSingleBean.getRetObj();
                    // A new adapter is built on each first-page load, so a refresh or re-sort
                    // drops every appended page.
                    adapter = new ProductAdapter(layoutManager, conditionsBean.getPageInfo(), getActivity());
                    recyclerView.setAdapter(adapter);
                    // 空视图控制
                    if (conditionsBean.getPageInfo().getTotal() <= 0) {
                        loadingView.setLoadingState(3);
                        adapter.setLoadingMore(false);
                    } else {
                        loadingView.setLoadingState(4);
                        // A first page shorter than 20 items means there is no further page. For
                        // example, 13 items turn load-more off, while 20 leave it on.
                        if (conditionsBean.getPageInfo().getList().size() < Integer.parseInt("20")) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                    }
                    // 监听
                    adapter.setListener(adapterListener);
                    // 刷新筛选栏
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // The cast requires the host to be MemberClubActivity. The filter fragment
                        // is rebuilt only while its current index is 0 or 1.
                        String flag = String.valueOf(((MemberClubActivity) getActivity()).getCurrentIndex());
                        if (!StringUtils.isNullOrBlank(flag)) {
                            int index = ((MemberClubActivity) getActivity()).getCurrentIndex();
                            if (index == 1 || index == 0) {
                                if (conditionsBean != null) {
                                    showScreenFragment((ArrayList<ProductConditionBean>) conditionsBean.getConditions());
                                }
                            }
                        }
                    }
                    // Checked again after the adapter is built, so an empty item list sets state 3
                    // even when the total is positive.
                    if (adapter == null || adapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(3);
                    }
                } else {
                    // A rejected first page only switches to state 2 when nothing is listed yet;
                    // the toast shows the server message either way.
                    if (adapter == null || adapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(2);
                    }
                    CustomToast.showToast(resultSingleBean.getRetMessage(), getActivity());
                }
                break;
            case 1:
                ResultSingleBean _resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 34);
                if ("0".equals(_resultSingleBean.getRetCode())) {
                    ProductConditionsListBean product = (ProductConditionsListBean) _resultSingleBean.getRetObj();
                    if (product.getPageInfo() != null) {
                        // Load-more stays on only when exactly 20 items arrived. For example, 20
                        // items keep it on and 7 turn it off.
                        if (product.getPageInfo().getList().size() == Integer.parseInt("20")) {
                            adapter.setLoadingMore(true);
                        } else {
                            adapter.setLoadingMore(false);
                        }
                        // New items are appended to the page info the adapter was built with, and
                        // then the adapter is told the update is done.
                        conditionsBean.getPageInfo().addPager(product.getPageInfo());
                        adapter.finishUpdate();
                    }
                } else {
                    // A rejected page is not counted: page steps back by one and the footer is
                    // hidden.
                    --page;
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                    CustomToast.showToast(_resultSingleBean.getRetMessage(), getActivity());
                }
                break;
        }
    }

    @Override
    public void onError(String msg, int type) {
        // Runs for both types, so the refresh header never stays open after a failed request.
        refreshLayout.refreshComplete();
        switch (type) {
            case 0:
                // When an adapter already exists, the current list stays visible and only the
                // toast reports the failure.
                if (adapter == null) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(msg, getActivity());
                break;
            case 1:
                // Same rollback as a rejected load-more page in onSuccess, but without a toast.
                --page;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                break;
        }
    }

    /**
     * 填充FragmentScreenProduct
     */
    private void showScreenFragment(ArrayList<ProductConditionBean> mConditionList) {
        // Each call makes a new FragmentScreenProduct carrying the conditions and channel, and
        // replaces whatever the screening container held.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        screenFragment = FragmentScreenProduct_
                .builder()
                .conditionList(mConditionList)
                .channel(channel)
                .create();
        transaction.replace(R.id.fragment_screening_parenting, screenFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity state was
        // saved, which can happen because this runs from a network callback.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置drawerLayout的监听
     */
    private void initDrawerListener() {
        drawerLayout.setDrawerListener(new ParentingDrawerListener(this));
    }

    /**
     * Opens or closes the right drawer. The filter tab turns red while the drawer is open and
     * light while it is closed, using night resources when the theme preference is set.
     */
    private void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.setFocusable(true);

            if (AppPrefs.getInstance().isThemeSupported()) {
                drawerText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                drawerIcon.setBackgroundResource(R.mipmap.icon_filter_gray_night);
            } else {
                drawerText.setTextColor(getResources().getColor(R.color.textColor_light));
                drawerIcon.setBackgroundResource(R.mipmap.icon_filter_gray);
            }
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
            if (AppPrefs.getInstance().isThemeSupported()) {
                drawerText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                drawerIcon.setBackgroundResource(R.mipmap.icon_filter_red_night);
            } else {
                drawerText.setTextColor(getResources().getColor(R.color.textColor_red));
                drawerIcon.setBackgroundResource(R.mipmap.icon_filter_red);
            }
        }
    }

    /**
     * 改变排序
     */
    private void changeSort(int type) {
        // Taps are ignored while an automatic refresh is running, so the sort cannot change under
        // a load in flight. Each tab toggles its own sortType on or off and resets the other tabs
        // to the unselected look.
        if (!refreshLayout.isAutoRefresh()) {
            switch (type) {
                case 0://人气
                    // Popularity toggles between 4 and -1, so a second tap clears it.
                    if (sortType == 4) {
                        sortType = -1;
                        if (AppPrefs.getInstance().isThemeSupported()) {
                            rqText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                            rqIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                        } else {
                            rqText.setTextColor(getResources().getColor(R.color.textColor_light));
                            rqIcon.setBackgroundResource(R.mipmap.icon_arrow);
                        }
                    } else {
                        sortType = 4;
                        if (AppPrefs.getInstance().isThemeSupported()) {
                            rqText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                            rqIcon.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                        } else {
                            rqText.setTextColor(getResources().getColor(R.color.textColor_red));
                            rqIcon.setBackgroundResource(R.mipmap.icon_arrow_red);
                        }
                    }
                    // The other three tabs return to the unselected look whichever way the toggle
                    // went.
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        newestText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        newestIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                        salesText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        salesIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                        priceText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort_night);
                    } else {
                        newestText.setTextColor(getResources().getColor(R.color.textColor_light));
                        newestIcon.setBackgroundResource(R.mipmap.icon_arrow);
                        salesText.setTextColor(getResources().getColor(R.color.textColor_light));
                        salesIcon.setBackgroundResource(R.mipmap.icon_arrow);
                        priceText.setTextColor(getResources().getColor(R.color.textColor_light));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort);
                    }
                    break;
                case 1://最新
                    // Newest toggles between 0 and -1.
                    if (sortType == 0) {
                        sortType = -1;
                        if (AppPrefs.getInstance().isThemeSupported()) {
                            newestText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                            newestIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                        } else {
                            newestText.setTextColor(getResources().getColor(R.color.textColor_light));
                            newestIcon.setBackgroundResource(R.mipmap.icon_arrow);
                        }
                    } else {
                        sortType = 0;
                        if (AppPrefs.getInstance().isThemeSupported()) {
                            newestText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                            newestIcon.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                        } else {
                            newestText.setTextColor(getResources().getColor(R.color.textColor_red));
                            newestIcon.setBackgroundResource(R.mipmap.icon_arrow_red);
                        }
                    }
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        salesIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                        rqText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        rqIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                        priceText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort_night);
                    } else {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_light));
                        salesIcon.setBackgroundResource(R.mipmap.icon_arrow);
                        rqText.setTextColor(getResources().getColor(R.color.textColor_light));
                        rqIcon.setBackgroundResource(R.mipmap.icon_arrow);
                        priceText.setTextColor(getResources().getColor(R.color.textColor_light));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort);
                    }
                    break;
                case 2://销量
                    // Sales toggles between 1 and -1.
                    if (sortType == 1) {
                        sortType = -1;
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
                        newestText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        newestIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                        rqText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        rqIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                        priceText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort_night);
                    } else {
                        newestText.setTextColor(getResources().getColor(R.color.textColor_light));
                        newestIcon.setBackgroundResource(R.mipmap.icon_arrow);
                        rqText.setTextColor(getResources().getColor(R.color.textColor_light));
                        rqIcon.setBackgroundResource(R.mipmap.icon_arrow);
                        priceText.setTextColor(getResources().getColor(R.color.textColor_light));
                        priceIcon.setBackgroundResource(R.mipmap.icon_sort);
                    }
                    break;
                case 3://价格
                    // Price cycles through three states. From -1 or any other sort, a tap gives 2
                    // with the up icon, a second tap gives 3 with the down icon, and a third gives
                    // -1.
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
                        sortType = -1;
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
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        salesIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                        newestText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        newestIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                        rqText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        rqIcon.setBackgroundResource(R.mipmap.icon_arrow_night);
                    } else {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_light));
                        salesIcon.setBackgroundResource(R.mipmap.icon_arrow);
                        newestText.setTextColor(getResources().getColor(R.color.textColor_light));
                        newestIcon.setBackgroundResource(R.mipmap.icon_arrow);
                        rqText.setTextColor(getResources().getColor(R.color.textColor_light));
                        rqIcon.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                    break;
            }
            // The reload goes through the refresh layout rather than loadProducts, so the header
            // animation and the handler registered in initViews run it; page is not reset in this
            // method.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Stored by reference and read on the next loadProducts; setting it does not send a request.
     */
    public void setExtraParams(Map<String, String> params) {
        this.extraParams = params;
    }

    /**
     * Returns the same map that was set, or null if none was set.
     */
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

}
