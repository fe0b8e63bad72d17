/*
 * Shows a two-column product grid for one category, with four sort tabs, a right-hand filter
 * drawer, and pull-to-refresh with paging. initViews sets up the views, sends a type 0 request and
 * attaches the drawer listener. loadProducts merges filterParams with the category, sort state and
 * page number and posts them, and each answer comes back through onSuccess or onError, keyed by
 * that type. A type 0 success rebuilds the adapter and the filter fragment, while a type 1 success
 * appends a page. pageNum, sortState and filterParams are the shared state that the next request
 * reads.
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
 * Also serves as the ApiCall.ResultCallback for its own requests, so every response reaches
 * onSuccess or onError together with the type that was passed to VolleyApiCall.
 */
@EFragment(R.layout.fragment_goods_coupons)
public class FragmentGoodsCoupons extends BaseFragment implements ApiCall.ResultCallback {

    @ViewById(R.id.drawer_layout_goods_coupons)
    public DrawerLayout drawerLayout;
    /**
     * Content of the right-hand drawer; setupViews widens it to the full screen width.
     */
    @ViewById(R.id.view_right_goods_coupons)
    public LinearLayout rightLayout;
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
    ImageView rqImage;
    @ViewById(R.id.img_newest)
    ImageView newestImage;
    @ViewById(R.id.img_sales)
    ImageView salesImage;
    @ViewById(R.id.img_price)
    ImageView priceImage;
    @ViewById(R.id.img_drawer)
    ImageView drawerImage;
    @ViewById(R.id.rv_parenting)
    RecyclerView recyclerView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    /**
     * A vertical grid with two columns; it is also passed to each new ProductAdapter.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * The page asked for by the next loadProducts call. refreshProducts resets it to 1, and both
     * type 1 failure paths step it back by one.
     */
    int pageNum = 1;
    /**
     * Always 1 in this class; it is sent with the sort parameters and handed to the filter
     * fragment as its type.
     */
    int categoryId = 1;

    /**
     * Result of the last successful type 0 load. Type 1 pages are appended to its page info, and
     * the drawer tab does nothing while this is null.
     */
    ProductConditionsListBean conditionsList;
    /**
     * -1 means no sort tab is selected. applySort sets 4 for rq, 0 for newest and 1 for sales;
     * price uses 2 with the up icon and 3 with the down icon.
     */
    private int sortState = -1;
    /**
     * Extra request parameters supplied through setFilterParams; null adds nothing.
     */
    private Map<String, String> filterParams;
    private ProductAdapter adapter;
    private FragmentManager fragmentManager;
    private FragmentScreenProduct screenFragment;

    @AfterViews
    void initViews() {
        // setupViews runs first so that gridLayoutManager and fragmentManager, which onSuccess
        // uses, exist before the request is sent.
        setupViews();
        loadProducts(0);
        setupDrawer();
        // Loading state 0 is set once the request is on its way; the response handlers later move
        // it to 1, 2, 3 or 4.
        loadingView.setLoadingState(0);
    }

    private void setupViews() {
        fragmentManager = getFragmentManager();

        // The same header is registered as a UI handler and set as the header view, so it both
        // shows and reacts to pull progress.
        SupuHeaderView header = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        // What a pull does is decided by GoodsCouponsRefreshHandler, which is given this fragment.
        refreshLayout.setPtrHandler(new GoodsCouponsRefreshHandler(this));

        ViewGroup.LayoutParams params = rightLayout.getLayoutParams();
        // Full screen width, so the open drawer covers the whole width.
        params.width = ScreenUtils.getScreenWidth(getActivity());
        rightLayout.setLayoutParams(params);

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        loadingView.setOnErrorClickListener(new GoodsCouponsRetryListener(this));
        addScrollListener();
    }

    /**
     * type is passed through to onSuccess and onError: 0 rebuilds the list and 1 appends a page.
     */
    final void loadProducts(int type) {
        Map<String, String> params = new HashMap<>();
        if (filterParams!= null)
            params.putAll(filterParams);
        // The sort parameters are added after the filters, so for any key in both maps the
        // category, sort or page value wins.
        params.putAll(ApiEndpoints.productSortParams(categoryId, sortState, pageNum));
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("product/", "getProductList"), params, this, type).send();
    }

    /**
     * The next type 0 load replaces the adapter, so pages appended earlier are dropped.
     */
    public void refreshProducts() {
        pageNum = 1;
        loadProducts(0);
    }

    /**
     * Created with the fragment and set on each new adapter that onSuccess builds.
     */
    private OnItemClickListener adapterListener = new GoodsCouponsItemClickListener(this);

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new GoodsCouponsScrollListener(this, refreshLayout));
    }


    @Click({R.id.rl_rq, R.id.rl_newest, R.id.rl_sales, R.id.rl_price, R.id.rl_drawer, R.id.loading})
    void onSortClick(View v) {
        // Each sort tab closes the drawer first if it is open, then calls applySort with index 0
        // to 3 in tab order.
        switch (v.getId()) {
            case R.id.rl_rq:
                if (drawerLayout.isDrawerOpen(rightLayout)) {
                    drawerLayout.closeDrawer(rightLayout);
                }

                applySort(0);
                break;
            case R.id.rl_newest:
                if (drawerLayout.isDrawerOpen(rightLayout)) {
                    drawerLayout.closeDrawer(rightLayout);
                }
                applySort(1);
                break;
            case R.id.rl_sales:
                if (drawerLayout.isDrawerOpen(rightLayout)) {
                    drawerLayout.closeDrawer(rightLayout);
                }
                applySort(2);
                break;
            case R.id.rl_price:
                if (drawerLayout.isDrawerOpen(rightLayout)) {
                    drawerLayout.closeDrawer(rightLayout);
                }

                applySort(3);
                break;
            case R.id.rl_drawer:
                // Until a type 0 load has filled conditionsList there is no filter fragment to
                // show, so the tap is ignored.
                if (conditionsList != null) {
                    toggleDrawer();
                }
                break;
        }
    }


    @Override
    public void onSuccess(JSONObject result, int type) {
        // A response that arrives after the activity is gone or finishing is dropped before any
        // view is touched.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Called for both types, so the pull header stops even when the body reports an error.
        refreshLayout.refreshComplete();
        ResultSingleBean rs;

        switch (type) {
            case 0://首次读取

                rs = (ResultSingleBean) ResponseParser.parseByType(result, 34);
                // Only retCode "0" counts as success; the result object is then the product
                // conditions list.
                if (rs.getRetCode().equals("0")) {
                    conditionsList = (ProductConditionsListBean) rs.getRetObj();
                    // A new adapter is built on every type 0 success, so a refresh or a sort
                    // change discards all pages appended before it.
                    adapter = new ProductAdapter(gridLayoutManager, conditionsList.getPageInfo(), getActivity());
                    recyclerView.setAdapter(adapter);
                    //判断是否显示空数据、删除底部footerview
                    if (conditionsList.getPageInfo().getTotal() <= 0) {
                        loadingView.setLoadingState(3);
                        adapter.setLoadingMore(false);
                    } else {
                        loadingView.setLoadingState(4);
                        // A full page is 20 items. For example, 20 items returned keeps
                        // loading-more on, and 12 turns it off.
                        if (conditionsList.getPageInfo().getList().size() < Integer.parseInt("20")) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                    }

                    adapter.setListener(adapterListener);
                    // The filter fragment is rebuilt from the returned conditions, replacing the
                    // earlier one.
                    if (getActivity()!= null && !getActivity().isFinishing() && conditionsList != null && conditionsList.getConditions() != null)
                        showScreenFragment((ArrayList<ProductConditionBean>) conditionsList.getConditions());
                    // Checked again after the adapter is set, so state 3 also covers an adapter
                    // with no basic items even when the total was positive.
                    if (adapter == null || adapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(3);
                    }
                } else {
                    // State 2 is shown only when nothing is on screen yet; otherwise the current
                    // list stays and only the toast appears.
                    if (adapter == null || adapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(2);
                    }
                    CustomToast.showToast(rs.getRetMessage(), getActivity());
                }
                break;
            case 1:
                rs = (ResultSingleBean) ResponseParser.parseByType(result, 34);
                // Comparing from the literal side means a null retCode is treated as a failure
                // instead of throwing.
                if (("0").equals(rs.getRetCode())) {
                    ProductConditionsListBean conditionsListBean = (ProductConditionsListBean) rs.getRetObj();
                    if (conditionsListBean.getPageInfo() != null) {
                        // Unlike the first load, paging stays on only for exactly 20 items. For
                        // example, 20 gives true and 7 gives false.
                        if (conditionsListBean.getPageInfo().getList().size() == Integer.parseInt("20")) {
                            adapter.setLoadingMore(true);
                        } else {
                            adapter.setLoadingMore(false);
                        }
                        // The new page is appended to the page info from the first load, then
                        // finishUpdate refreshes the list.
                        conditionsList.getPageInfo().addPager(conditionsListBean.getPageInfo());
                        adapter.finishUpdate();
                    }
                } else {
                    // The server refused the page: pageNum goes back one so the next load asks for
                    // the same page again, and the footer is hidden.
                    pageNum--;
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                    CustomToast.showToast(rs.getRetMessage(), getActivity());
                }

                break;
        }
    }

    @Override
    public void onError(String error, int type) {
        refreshLayout.refreshComplete();

        switch (type) {
            case 0:
                // Error state 1 is shown only when no adapter exists yet, so a list already on
                // screen stays visible.
                if (adapter == null) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(error, getActivity());
                break;
            case 1:
                // As on the server-error path, pageNum goes back one so the same page is asked for again.
                pageNum--;
                adapter.setFooterVisible(false);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void showScreenFragment(ArrayList<ProductConditionBean> conditionList) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each call builds a fresh filter fragment from the given conditions and categoryId.
        screenFragment = FragmentScreenProduct_.builder()
                .conditions(conditionList)
                .type(categoryId)
                .createFragment();
        transaction.replace(R.id.fragment_screening_goods_coupons, screenFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, where a plain commit would throw; the change may then not be restored.
        transaction.commitAllowingStateLoss();
    }


    private void setupDrawer() {
        // The drawer listener is given this fragment so it can act on drawer events.
        drawerLayout.setDrawerListener(new GoodsCouponsDrawerListener(this));
    }

    private void toggleDrawer() {
        // Closing sets the tab back to the light colour and the gray filter icon, and opening sets
        // it to red. Each colour has a night variant, chosen by AppPrefs.isThemeSupported().
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.setFocusable(true);
            if (AppPrefs.getInstance().isThemeSupported()) {
                drawerText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                drawerImage.setBackgroundResource(R.mipmap.icon_filter_gray_night);
            } else {
                drawerText.setTextColor(getResources().getColor(R.color.textColor_light));
                drawerImage.setBackgroundResource(R.mipmap.icon_filter_gray);
            }

        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
            if (AppPrefs.getInstance().isThemeSupported()) {
                drawerText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                drawerImage.setBackgroundResource(R.mipmap.icon_filter_red_night);
            } else {
                drawerText.setTextColor(getResources().getColor(R.color.textColor_red));
                drawerImage.setBackgroundResource(R.mipmap.icon_filter_red);
            }
        }
    }

    private void applySort(int index) {
        // While an automatic refresh is running, taps are ignored entirely, so neither sortState
        // nor the tab colours change during it.
        if (refreshLayout.isAutoRefresh()) return;
        switch (index) {
            case 0:
                // rq toggles between 4 and -1: tapping it while selected clears the sort.
                if (sortState == 4) {
                    sortState = -1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        rqText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        rqImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    } else {
                        rqText.setTextColor(getResources().getColor(R.color.textColor_light));
                        rqImage.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    sortState = 4;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        rqText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        rqImage.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    } else {
                        rqText.setTextColor(getResources().getColor(R.color.textColor_red));
                        rqImage.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }
                // The other three tabs are reset to light, so only the tapped tab can be
                // highlighted.
                if (AppPrefs.getInstance().isThemeSupported()) {
                    newestText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    newestImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    salesText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    salesImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    priceText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    priceImage.setBackgroundResource(R.mipmap.icon_sort_night);
                } else {
                    newestText.setTextColor(getResources().getColor(R.color.textColor_light));
                    newestImage.setBackgroundResource(R.mipmap.icon_arrow);
                    salesText.setTextColor(getResources().getColor(R.color.textColor_light));
                    salesImage.setBackgroundResource(R.mipmap.icon_arrow);
                    priceText.setTextColor(getResources().getColor(R.color.textColor_light));
                    priceImage.setBackgroundResource(R.mipmap.icon_sort);
                }
                break;
            case 1:
                // newest toggles between 0 and -1 in the same way.
                if (sortState == 0) {
                    sortState = -1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        newestText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        newestImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    } else {
                        newestText.setTextColor(getResources().getColor(R.color.textColor_light));
                        newestImage.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    sortState = 0;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        newestText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        newestImage.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    } else {
                        newestText.setTextColor(getResources().getColor(R.color.textColor_red));
                        newestImage.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }
                if (AppPrefs.getInstance().isThemeSupported()) {
                    salesText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    salesImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    rqText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    rqImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    priceText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    priceImage.setBackgroundResource(R.mipmap.icon_sort_night);
                } else {
                    salesText.setTextColor(getResources().getColor(R.color.textColor_light));
                    salesImage.setBackgroundResource(R.mipmap.icon_arrow);
                    rqText.setTextColor(getResources().getColor(R.color.textColor_light));
                    rqImage.setBackgroundResource(R.mipmap.icon_arrow);
                    priceText.setTextColor(getResources().getColor(R.color.textColor_light));
                    priceImage.setBackgroundResource(R.mipmap.icon_sort);
                }
                break;
            case 2:
                // sales toggles between 1 and -1.
                if (sortState == 1) {
                    sortState = -1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        salesImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    } else {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_light));
                        salesImage.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    sortState = 1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        salesImage.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    } else {
                        salesText.setTextColor(getResources().getColor(R.color.textColor_red));
                        salesImage.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }

                if (AppPrefs.getInstance().isThemeSupported()) {
                    newestText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    newestImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    rqText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    rqImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    priceText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    priceImage.setBackgroundResource(R.mipmap.icon_sort_night);
                } else {
                    newestText.setTextColor(getResources().getColor(R.color.textColor_light));
                    newestImage.setBackgroundResource(R.mipmap.icon_arrow);
                    rqText.setTextColor(getResources().getColor(R.color.textColor_light));
                    rqImage.setBackgroundResource(R.mipmap.icon_arrow);
                    priceText.setTextColor(getResources().getColor(R.color.textColor_light));
                    priceImage.setBackgroundResource(R.mipmap.icon_sort);
                }
                break;
            case 3:
                // Price cycles through three states: any other state goes to 2 (up icon), 2 goes
                // to 3 (down icon), and 3 goes to -1. For example, starting from -1, three taps
                // give 2, then 3, then -1.
                if (sortState == 2) {
                    sortState = 3;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        priceImage.setBackgroundResource(R.mipmap.icon_sort_down_night);
                    } else {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_red));
                        priceImage.setBackgroundResource(R.mipmap.icon_sort_down);
                    }
                } else if (sortState == 3) {
                    sortState = -1;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        priceImage.setBackgroundResource(R.mipmap.icon_sort_night);
                    } else {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_light));
                        priceImage.setBackgroundResource(R.mipmap.icon_sort);
                    }
                } else {
                    sortState = 2;
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        priceImage.setBackgroundResource(R.mipmap.icon_sort_up_night);
                    } else {
                        priceText.setTextColor(getResources().getColor(R.color.textColor_red));
                        priceImage.setBackgroundResource(R.mipmap.icon_sort_up);
                    }
                }

                if (AppPrefs.getInstance().isThemeSupported()) {
                    salesText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    salesImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    newestText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    newestImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    rqText.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    rqImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                } else {
                    salesText.setTextColor(getResources().getColor(R.color.textColor_light));
                    salesImage.setBackgroundResource(R.mipmap.icon_arrow);
                    newestText.setTextColor(getResources().getColor(R.color.textColor_light));
                    newestImage.setBackgroundResource(R.mipmap.icon_arrow);
                    rqText.setTextColor(getResources().getColor(R.color.textColor_light));
                    rqImage.setBackgroundResource(R.mipmap.icon_arrow);
                }

                break;
        }
        // Every accepted tap ends here, including one that cleared the sort; what the refresh
        // loads is up to the PtrHandler set in setupViews.
        refreshLayout.autoRefresh();
    }

    public void setFilterParams(Map<String, String> filterParams) {
        // The map is stored as given; it takes effect only when the next loadProducts copies it
        // into its request parameters.
        this.filterParams = filterParams;
    }

    public Map<String, String> getFilterParams() {
        return filterParams;
    }
}
