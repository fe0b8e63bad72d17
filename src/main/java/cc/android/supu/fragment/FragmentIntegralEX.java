/*
 * Shows a two-column grid of products fetched page by page from the product/getProductList
 * endpoint, with four sort buttons, pull-to-refresh and a right-hand drawer that holds a screening
 * fragment. loadProducts merges any screening params set through setParams with the current sort
 * and page params and sends one Volley request. Its callbackCode picks the path taken in onSuccess
 * and onError: 0 rebuilds the adapter from a first page, and 1 appends a following page to the
 * list already shown. sortState, pageNo, params, listBean and adapter are the state those paths
 * read and write. Each helper listener built in initViews is given this fragment.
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

/**
 * @function 积分换购
 */
@EFragment(R.layout.fragment_integralex)
public class FragmentIntegralEX extends BaseFragment implements ApiCall.ResultCallback {
    /**
     * Status view for the list; init puts it in state 0 before any response arrives, and the
     * callbacks move it to 1, 2, 3 or 4 depending on the outcome.
     */
    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.drawer_layout_integralex)
    public DrawerLayout drawerLayout;
    /**
     * The drawer panel; initViews sets its width to the full screen width.
     */
    @ViewById(R.id.view_right_integralex)
    public LinearLayout rightLayout;
    /**
     * Each sort button is a text view plus an icon; updateSortState recolors the chosen pair and
     * resets the other three pairs to the light look.
     */
    @ViewById(R.id.tv_rq)
    TextView tvRq;
    @ViewById(R.id.tv_newest)
    TextView tvNewest;
    @ViewById(R.id.tv_sales)
    TextView tvSales;
    @ViewById(R.id.tv_price)
    TextView tvPrice;
    @ViewById(R.id.tv_drawer)
    TextView tvDrawer;
    @ViewById(R.id.img_rq)
    ImageView imgRq;
    @ViewById(R.id.img_newest)
    ImageView imgNewest;
    @ViewById(R.id.img_sales)
    ImageView imgSales;
    @ViewById(R.id.img_price)
    ImageView imgPrice;
    @ViewById(R.id.img_drawer)
    ImageView imgDrawer;
    /**
     * Product grid; its adapter is replaced on every successful first-page load.
     */
    @ViewById(R.id.rv_parenting)
    RecyclerView recyclerView;
    /**
     * Pull-to-refresh container; refreshComplete is called at the start of the success and error
     * callbacks, so the header stops whatever the outcome.
     */
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;

    /**
     * Created in initViews and handed to every new ProductAdapter, so it has to exist before the
     * first response comes back.
     */
    private GridLayoutManager layoutManager;
    //商品的参数
    private Map<String, String> params;
    //需要的是接口的bean
    ProductConditionsListBean listBean;
    /**
     * Rebuilt on each first-page success; the callbackCode 1 paths use it without a null check, so
     * a following page can only be handled after a first page has loaded.
     */
    private ProductAdapter adapter;
    /**
     * Replaced each time showScreenFragment runs; only the latest instance is kept.
     */
    private FragmentScreenProduct screenFragment;
    /**
     * Taken from getFragmentManager in initViews, so the screening fragment is placed through the
     * manager that hosts this fragment, not a child manager.
     */
    private FragmentManager fragmentManager;

    //排序
    private int sortState = -1;

    //page
    int pageNo = 1;
    /**
     * Sent as the page size parameter and also passed to the screening fragment's builder as its
     * location value.
     */
    int pageSize = 2;
    /**
     * Stays true until the first successful first-page load has shown the screening fragment, so
     * that default display happens once.
     */
    private boolean firstLoad = true;

    /**
     * Called by the FragmentIntegralEX_ subclass after the views are bound. initViews runs first
     * so the layout manager, refresh handler and listeners are in place before the first request's
     * answer is handled.
     */
    @AfterViews
    void init() {
        initViews();
        loadProducts(0);
        setupDrawer();
        loadingView.setLoadingState(0);
    }

    //初始化设置
    private void initViews() {
        fragmentManager = getFragmentManager();
        //header
        SupuHeaderView headerView = new SupuHeaderView(getActivity());
        // The header is registered both as a UI handler, receiving pull progress, and as the
        // visible header view.
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setHeaderView(headerView);
        // Pull events go to this handler, which holds a reference to the fragment.
        refreshLayout.setPtrHandler(new IntegralRefreshHandler(FragmentIntegralEX.this));
        //设置右侧的宽度
        ViewGroup.LayoutParams params = rightLayout.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getActivity());
        rightLayout.setLayoutParams(params);

        // Two spans per row in a vertical grid.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //监听
        loadingView.setOnErrorClickListener(new IntegralRetryListener(FragmentIntegralEX.this));
        // The scroll listener is given the refresh layout as well as the fragment.
        setupScrollListener();
    }

    /**
     * 加载商品,排序，筛选之后
     */
    final void loadProducts(int callbackCode) {
        //参数
        Map<String, String> allparams = new HashMap<>();
        // Screening params are copied first, so a key that also appears in the sort and page
        // params is overwritten by the latter.
        if (params != null) {
            allparams.putAll(params);
        }
        // pageSize, sortState and pageNo are read at call time, so callers must set pageNo and
        // sortState before calling; refresh, for instance, sets pageNo to 1 first.
        allparams.putAll(ApiEndpoints.productSortParams(pageSize, sortState, pageNo));
        // callbackCode passes through unchanged and comes back in onSuccess or onError: 0 for a
        // first page, 1 for a following page.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("product/", "getProductList"),
                allparams, FragmentIntegralEX.this, callbackCode).send();
    }

    //重新加载第一页商品
    public void refresh() {
        // Resetting pageNo before the request makes the reload start at page 1; callbackCode 0
        // then rebuilds the adapter from scratch.
        pageNo = 1;
        loadProducts(0);
    }

    //滚动监听
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new IntegralScrollListener(FragmentIntegralEX.this, refreshLayout));
    }

    @Override
    public void onSuccess(JSONObject response, int callbackCode) {
        // Returns early when the fragment has no activity or it is finishing, because the views
        // and toasts below need a live activity; refreshComplete is then skipped as well.
        if (getActivity() == null || getActivity().isFinishing()) return;
        refreshLayout.refreshComplete();
        switch (callbackCode) {
            case 0:
            // Get the returned product list
            ResultSingleBean resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(response, 34);
            // A retCode of "0" marks success; any other code goes to the else branch, which shows
            // retMessage as a toast.
            if (resultSingleBean.getRetCode().equals("0")) {
                listBean = (ProductConditionsListBean) resultSingleBean.getRetObj();
                // A fresh adapter is built from this page's pageInfo each time, so rows appended
                // from earlier pages are dropped.
                adapter = new ProductAdapter(layoutManager, listBean.getPageInfo(),
                        getActivity());
                recyclerView.setAdapter(adapter);
                // A total of zero or less means there are no products: state 3 is shown and
                // loading more is turned off.
                if (listBean.getPageInfo().getTotal() <= 0) {
                    loadingView.setLoadingState(3);
                    adapter.setLoadingMore(false);
                } else { // Show product list
                    loadingView.setLoadingState(4);
                    // A page with fewer than 20 items is treated as the last one; for example 12
                    // items turns loading more off, while 20 keeps it on.
                    if (listBean.getPageInfo().getList().size() < Integer.parseInt("20")) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                }
                adapter.setListener(adapterListener);
                //默认展示筛选条件
                if (firstLoad && (getActivity() != null&&!getActivity().isFinishing())) {
                    // On the first successful load the screening fragment is filled with this
                    // response's conditions; firstLoad is cleared even when listBean is null.
                    if (listBean != null)
                        showScreenFragment((ArrayList<ProductConditionBean>) listBean.getConditions());
                    firstLoad = false;
                }
                //根据activity当前的选项加载筛选条件
                if (getActivity() != null&&!getActivity().isFinishing()) {
                    // The host activity has to be a MemberClubActivity, or the cast throws
                    // ClassCastException.
                    if (!StringUtils.isNullOrBlank(String.valueOf(((MemberClubActivity) getActivity()).getCurrentIndex()))) {
                        int currentIndex = ((MemberClubActivity) getActivity()).getCurrentIndex();
                        // For index 1 or 2 the screening fragment is replaced on every
                        // first-page success, the first one included.
                        if (currentIndex == 1 || currentIndex == 2) {
                            if (listBean != null)
                                showScreenFragment((ArrayList<ProductConditionBean>) listBean.getConditions());
                        }
                    }
                }
                // Checked after the adapter is set: an adapter with no basic items also gets state
                // 3, which overrides the 4 set above.
                if ((adapter == null) || (adapter.getBasicItemCount() == 0)) {
                    loadingView.setLoadingState(3);
                }
            } else { // Show error if failed
                // On a failed first page, state 2 is shown only when nothing is on screen yet;
                // otherwise the old list stays and only the toast appears.
                if ((adapter == null) || (adapter.getBasicItemCount() == 0)) {
                    loadingView.setLoadingState(2);
                }
                CustomToast.showToast(resultSingleBean.getRetMessage(), getActivity());
            }
            break;
            //page +1
            case 1:
            resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(response, 34);
            if ("0".equals(resultSingleBean.getRetCode())) {
                // This local listBean shadows the field; the new page is merged into the field's
                // pageInfo below.
                ProductConditionsListBean listBean = (ProductConditionsListBean) resultSingleBean.getRetObj();
                if (listBean.getPageInfo() != null) {
                    // Exactly 20 items keeps loading more on; any other count, fewer or more,
                    // turns it off.
                    if (listBean.getPageInfo().getList().size() == Integer.parseInt("20")) {
                        adapter.setLoadingMore(true);
                    } else {
                        adapter.setLoadingMore(false);
                    }
                    // Appends the new page to the pageInfo held by the field listBean, which was
                    // handed to the adapter on the first page, and then finishUpdate refreshes the
                    // list.
                    this.listBean.getPageInfo().addPager(listBean.getPageInfo());
                    adapter.finishUpdate();
                }
            } else {
                // On a rejected page, pageNo is stepped back by one, the footer is hidden and the
                // adapter is finished without new items.
                pageNo--;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                // Show error if failed
                CustomToast.showToast(resultSingleBean.getRetMessage(), getActivity());
            }
            break;
        }
    }

    @Override
    public void onError(String error, int callbackCode) {
        refreshLayout.refreshComplete();
        switch (callbackCode) {
            case 0:
            // State 1 is shown only when no adapter exists yet, that is before any first page has
            // loaded; after that the old list stays and only the toast shows.
            if (adapter == null) {
                loadingView.setLoadingState(1);
            }
            CustomToast.showToast(error, getActivity());
            break;
            //上拉添加page+1
            case 1:
            // Same rollback as a rejected page in onSuccess, but without a toast.
            pageNo--;
            adapter.setFooterVisible(false);
            adapter.finishUpdate();
            break;
        }
    }

    /**
     * Builds a new screening fragment from the given conditions and pageSize and puts it in the
     * screening container in place of any earlier one.
     */
    private void showScreenFragment(ArrayList<ProductConditionBean> condition) {
        // The transaction is committed from a network callback; commitAllowingStateLoss avoids the
        // IllegalStateException after onSaveInstanceState, at the price of losing this replace if
        // state is restored.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        screenFragment = FragmentScreenProduct_.builder().list(condition).location(pageSize).create();
        transaction.replace(R.id.fragment_screening_integralex, screenFragment);
        transaction.commitAllowingStateLoss();
    }

    // Setup sliding drawer
    private void setupDrawer() {
        // Drawer open and close events go to this listener, which holds the fragment.
        drawerLayout.setDrawerListener(new IntegralDrawerListener(FragmentIntegralEX.this));
    }

    //礼品筛选菜单
    @Click({R.id.rl_rq, R.id.rl_newest, R.id.rl_sales, R.id.rl_price, R.id.rl_drawer, R.id.loading})
    void onClick(View v) {
        // The four sort buttons first close the drawer if it is open and then change the sort. A
        // click on the loading view does nothing here.
        switch (v.getId()) {
            case R.id.rl_rq:
            if (drawerLayout.isDrawerOpen(rightLayout))
                drawerLayout.closeDrawer(rightLayout);
            updateSortState(0);
            break;
            case R.id.rl_newest:
            if (drawerLayout.isDrawerOpen(rightLayout))
                drawerLayout.closeDrawer(rightLayout);
            updateSortState(1);
            break;
            case R.id.rl_sales:
            if (drawerLayout.isDrawerOpen(rightLayout))
                drawerLayout.closeDrawer(rightLayout);
            updateSortState(2);
            break;
            case R.id.rl_price:
            if (drawerLayout.isDrawerOpen(rightLayout))
                drawerLayout.closeDrawer(rightLayout);
            updateSortState(3);
            break;
            case R.id.rl_drawer:
            // listBean is set only by a successful first page, so the drawer stays closed until
            // conditions have loaded.
            if (listBean != null)
                toggleDrawer();
            break;
            case R.id.loading:
            break;
        }
    }

    /**
     * Opens or closes the right drawer. The filter label and icon turn red while it is open and
     * light once it is closed, using night resources when the preference says so.
     */
    private void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.setFocusable(true);
            if (AppPrefs.getInstance().isThemeSupported()) {
                tvDrawer.setTextColor(getResources().getColor(R.color.textColor_light_night));
                imgDrawer.setBackgroundResource(R.mipmap.icon_filter_gray_night);
            } else {
                tvDrawer.setTextColor(getResources().getColor(R.color.textColor_light));
                imgDrawer.setBackgroundResource(R.mipmap.icon_filter_gray);
            }
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
            if (AppPrefs.getInstance().isThemeSupported()) {
                tvDrawer.setTextColor(getResources().getColor(R.color.textColor_red_night));
                imgDrawer.setBackgroundResource(R.mipmap.icon_filter_red_night);
            } else {
                tvDrawer.setTextColor(getResources().getColor(R.color.textColor_red));
                imgDrawer.setBackgroundResource(R.mipmap.icon_filter_red);
            }
        }
    }

    // 0 人气, 1 最新, 2 销量, 3 价格；再次点击取消排序，价格在升序和降序间切换
    private void updateSortState(int sort) {
        // Clicks are ignored while an auto-refresh is running, so sortState stays as it is while
        // that refresh is going on.
        if (!refreshLayout.isAutoRefresh()) {
            // Buttons and sortState values differ: button 0 sets 4, button 1 sets 0, button 2 sets
            // 1, and button 3 cycles through 2, 3 and -1. Pressing an active button sets -1, so
            // pressing button 0 twice gives -1, then 4, then -1.
            switch (sort) {
                case 0:
                if (sortState == 4) {
                    sortState = -1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        tvRq.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        imgRq.setBackgroundResource(R.mipmap.icon_arrow_night);
                    } else {
                        tvRq.setTextColor(getResources().getColor(R.color.textColor_light));
                        imgRq.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    sortState = 4;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        tvRq.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        imgRq.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    } else {
                        tvRq.setTextColor(getResources().getColor(R.color.textColor_red));
                        imgRq.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }
                // The other three buttons are reset to the light look, whichever way the toggle
                // above went.
                if (AppPrefs.getInstance().isThemeSupported()) {
                    tvNewest.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgNewest.setBackgroundResource(R.mipmap.icon_arrow_night);
                    tvSales.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgSales.setBackgroundResource(R.mipmap.icon_arrow_night);
                    tvPrice.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgPrice.setBackgroundResource(R.mipmap.icon_sort_night);
                } else {
                    tvNewest.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgNewest.setBackgroundResource(R.mipmap.icon_arrow);
                    tvSales.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgSales.setBackgroundResource(R.mipmap.icon_arrow);
                    tvPrice.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgPrice.setBackgroundResource(R.mipmap.icon_sort);
                }
                break;
                case 1:
                if (sortState == 0) {
                    sortState = -1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        tvNewest.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        imgNewest.setBackgroundResource(R.mipmap.icon_arrow_night);
                    } else {
                        tvNewest.setTextColor(getResources().getColor(R.color.textColor_light));
                        imgNewest.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    sortState = 0;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        tvNewest.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        imgNewest.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    } else {
                        tvNewest.setTextColor(getResources().getColor(R.color.textColor_red));
                        imgNewest.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }
                if (AppPrefs.getInstance().isThemeSupported()) {
                    tvSales.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgSales.setBackgroundResource(R.mipmap.icon_arrow_night);
                    tvRq.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgRq.setBackgroundResource(R.mipmap.icon_arrow_night);
                    tvPrice.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgPrice.setBackgroundResource(R.mipmap.icon_sort_night);
                } else {
                    tvSales.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgSales.setBackgroundResource(R.mipmap.icon_arrow);
                    tvRq.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgRq.setBackgroundResource(R.mipmap.icon_arrow);
                    tvPrice.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgPrice.setBackgroundResource(R.mipmap.icon_sort);
                }
                break;
                case 2:
                if (sortState == 1) {
                    sortState = -1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        tvSales.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        imgSales.setBackgroundResource(R.mipmap.icon_arrow_night);
                    } else {
                        tvSales.setTextColor(getResources().getColor(R.color.textColor_light));
                        imgSales.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    sortState = 1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        tvSales.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        imgSales.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    } else {
                        tvSales.setTextColor(getResources().getColor(R.color.textColor_red));
                        imgSales.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }
                if (AppPrefs.getInstance().isThemeSupported()) {
                    tvNewest.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgNewest.setBackgroundResource(R.mipmap.icon_arrow_night);
                    tvRq.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgRq.setBackgroundResource(R.mipmap.icon_arrow_night);
                    tvPrice.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgPrice.setBackgroundResource(R.mipmap.icon_sort_night);
                } else {

                    tvNewest.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgNewest.setBackgroundResource(R.mipmap.icon_arrow);
                    tvRq.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgRq.setBackgroundResource(R.mipmap.icon_arrow);
                    tvPrice.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgPrice.setBackgroundResource(R.mipmap.icon_sort);
                }
                break;
                case 3:
                // Price cycle: 2 shows the up icon, 3 the down icon, and -1 the plain sort icon.
                // From any other state, such as 0 after the newest button, the first press gives
                // 2.
                if (sortState == 2) {
                    sortState = 3;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        tvPrice.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        imgPrice.setBackgroundResource(R.mipmap.icon_sort_down_night);
                    } else {
                        tvPrice.setTextColor(getResources().getColor(R.color.textColor_red));
                        imgPrice.setBackgroundResource(R.mipmap.icon_sort_down);
                    }
                } else if (sortState == 3) {
                    sortState = -1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        tvPrice.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        imgPrice.setBackgroundResource(R.mipmap.icon_sort_night);
                    } else {
                        tvPrice.setTextColor(getResources().getColor(R.color.textColor_light));
                        imgPrice.setBackgroundResource(R.mipmap.icon_sort);
                    }
                } else {
                    sortState = 2;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        tvPrice.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        imgPrice.setBackgroundResource(R.mipmap.icon_sort_up_night);
                    } else {
                        tvPrice.setTextColor(getResources().getColor(R.color.textColor_red));
                        imgPrice.setBackgroundResource(R.mipmap.icon_sort_up);
                    }
                }

                if (AppPrefs.getInstance().isThemeSupported()) {
                    tvSales.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgSales.setBackgroundResource(R.mipmap.icon_arrow_night);
                    tvNewest.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgNewest.setBackgroundResource(R.mipmap.icon_arrow_night);
                    tvRq.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    imgRq.setBackgroundResource(R.mipmap.icon_arrow_night);
                } else {
                    tvSales.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgSales.setBackgroundResource(R.mipmap.icon_arrow);
                    tvNewest.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgNewest.setBackgroundResource(R.mipmap.icon_arrow);
                    tvRq.setTextColor(getResources().getColor(R.color.textColor_light));
                    imgRq.setBackgroundResource(R.mipmap.icon_arrow);
                }
                break;
            }
            // Starts the refresh layout's auto-refresh after the new sortState is stored; the
            // refresh handler set in initViews receives the event.
            refreshLayout.autoRefresh();
        }
    }

    //商品adapter 点击事件
    private OnItemClickListener adapterListener = new IntegralItemClickListener(FragmentIntegralEX.this);

    /**
     * Stores the map reference; loadProducts reads it at its next call, so setting params alone
     * sends no request.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Returns the stored map itself, or null if setParams was never called.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
