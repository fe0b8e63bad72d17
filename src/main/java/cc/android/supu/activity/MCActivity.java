/*
 * Shows a paged list of activities with pull-to-refresh, three sortable header tabs and a
 * right-side filter drawer. setupViews configures the views and requests the first page;
 * VolleyApiCall reports to onSuccess or onError with the type given to loadPage, where 0 rebuilds
 * the list and 1 appends a page to it. The callbacks and requests share state: pageNo, filterState
 * and the optional params map from setParams go into every request, while mcBean and adapter hold
 * the list on screen. Tab taps change filterState and start an auto refresh, and the first
 * successful load adds the filter fragment built from the returned conditions.
 */
package cc.android.supu.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.MCAdapter;
import cc.android.supu.bean.MCBean;
import cc.android.supu.bean.ProductConditionBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.fragment.FragmentScreenMC;
import cc.android.supu.fragment.FragmentScreenMC_;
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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Implements ApiCall.ResultCallback so each list request reports back here, tagged with the type
 * passed to loadPage.
 */
@EActivity(R.layout.activity_mc)
public class MCActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @ViewById(R.id.view_right)
    LinearLayout rightView;
    @ViewById(R.id.tv_activity_time)
    TextView activityTimeView;
    @ViewById(R.id.tv_apply_people)
    TextView applyPeopleView;
    @ViewById(R.id.tv_participation_people)
    TextView participationPeopleView;
    @ViewById(R.id.tv_drawer)
    TextView drawerTextView;
    @ViewById(R.id.img_activity_time)
    ImageView activityTimeImage;
    @ViewById(R.id.img_apply_people)
    ImageView applyPeopleImage;
    @ViewById(R.id.img_participation_people)
    ImageView participationPeopleImage;
    @ViewById(R.id.img_drawer)
    ImageView drawerImage;
    @ViewById(R.id.rv_mc)
    RecyclerView recyclerView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;

    LinearLayoutManager layoutManager;
    /**
     * Holds the first page's response; later pages are merged into its page info, and the drawer
     * toggle is ignored while it is null.
     */
    MCBean mcBean;
    /**
     * Extra request parameters from setParams; null until set, and copied into each request before
     * the filter and page entries, which win on a key clash.
     */
    private Map<String, String> params;
    private MCAdapter adapter;
    /**
     * Created on the first successful first-page load and kept after that, so reloads do not add a
     * second filter fragment.
     */
    private FragmentScreenMC screenFragment;
    private FragmentManager fragmentManager;
    //分页
    int pageNo = 1;
    /**
     * Value passed with pageNo to ApiEndpoints.orderIndexParams; tab 1 toggles it between 1 and 2,
     * tab 2 between 3 and 4, tab 3 between 5 and 6.
     */
    private int filterState = 1;

    /**
     * One listener instance, set again on each adapter that onSuccess creates.
     */
    private OnItemClickListener listener = new MCItemClickListener(this);

    @AfterViews
    void setupViews() {
        initViews();
        loadPage(0);
        setupDrawerListener();
        setupScrollListener();
        loadingView.setLoadingState(0);
    }


    /**
     * Sets the pull-to-refresh header and handler, the drawer width and a vertical list layout,
     * and hands error-view clicks to MCRetryListener.
     */
    private void initViews() {
        loadingView.setTextError("额哦...没有找到相关的活动！");
        fragmentManager = getSupportFragmentManager();
        SupuHeaderView header = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new MCRefreshHandler(this));
        // The drawer panel is widened to the full screen width.
        ViewGroup.LayoutParams params =rightView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this);
        rightView.setLayoutParams(params);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        loadingView.setOnErrorClickListener(new MCRetryListener(this));
    }

    /**
     * type is passed back unchanged to onSuccess or onError: 0 replaces the list, 1 appends to it.
     * A new map is built on each call, so this.params is never changed here.
     */
    void loadPage(int type) {
        Map<String, String> params = new HashMap<>();
        if (this.params != null) {
            params.putAll(this.params);
        }
        // Added after this.params so the filter and page values override any same-named keys
        // there.
        params.putAll(ApiEndpoints.orderIndexParams(filterState, pageNo));
        ScreenUtils.log("params :", params.toString());
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("parentage/", "getPCActivityList"), params, this, type).send();
    }

    private void setupScrollListener() {

        // Scroll-driven paging is handed to MCLoadMoreScrollListener, which also receives
        // refreshLayout.
        recyclerView.addOnScrollListener(new MCLoadMoreScrollListener(this, refreshLayout));
    }

    /**
     * commitAllowingStateLoss lets the add go through even if the activity state was already saved
     * when the response arrives.
     */
    private void showScreenFragment(ArrayList<ProductConditionBean> productConditionBeanList) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        screenFragment = FragmentScreenMC_.builder().conditions(productConditionBeanList).build();
        transaction.add(R.id.fragment_screening, screenFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSuccess(JSONObject result, int type) {
        // A response that arrives while the activity is finishing is ignored, refreshComplete
        // included.
        if (!isFinishing()) {
            refreshLayout.refreshComplete();
            switch (type) {
                case 0:
                    // Parser type 39 must yield a ResultSingleBean whose retObj is an MCBean; a
                    // retCode of "0" marks success.
                    ResultSingleBean bean = (ResultSingleBean) ResponseParser.parseByType(result, 39);
                    if (bean.getRetCode().equals("0")) {
                        mcBean = (MCBean) bean.getRetObj();
                        // A new adapter replaces any earlier one, so a reload drops pages that
                        // were appended before.
                        adapter = new MCAdapter(mcBean.getPageInfo(), this);
                        recyclerView.setAdapter(adapter);
                        if (mcBean.getPageInfo().getTotal() <= 0) {
                            loadingView.setLoadingState(3);
                            adapter.setLoadingMore(false);
                        } else {
                            loadingView.setLoadingState(4);
                            // A page shorter than 20 items is taken as the last: 15 items turns
                            // load-more off, 20 or more leave it on.
                            if (mcBean.getPageInfo().getList().size() < Integer.parseInt("20")) {
                                adapter.setLoadingMore(false);
                            } else {
                                adapter.setLoadingMore(true);
                            }
                        }
                        adapter.setListener(listener);
                        // The filter fragment is added only on the first successful load, while
                        // screenFragment is still null.
                        if (!this.isFinishing() && screenFragment == null) {
                            showScreenFragment((ArrayList<ProductConditionBean>) mcBean.getConditions());
                        }
                        // The empty state is shown when the adapter reports no items, even if the
                        // total was above zero.
                        if (adapter == null || adapter.getBasicItemCount() == 0) {
                            loadingView.setLoadingState(3);
                        }
                    } else {
                        // On a failed first-page load an existing list stays on screen; state 2 is
                        // shown only when no list exists yet, and the message is shown as a toast
                        // in both cases.
                        if (adapter == null) {
                            loadingView.setLoadingState(2);
                        }
                        CustomToast.showToast(bean.getRetMessage(), getActivity());
                    }
                    break;

                case 1:
                    ResultSingleBean bean2 = (ResultSingleBean) ResponseParser.parseByType(result, 39);
                    if (bean2.getRetCode().equals("0")) {
                        MCBean bean1 = (MCBean) bean2.getRetObj();
                        // Exactly 20 items means more may follow; any other count, such as 12,
                        // turns load-more off.
                        if (bean1.getPageInfo().getList().size() == Integer.parseInt("20")) {
                            adapter.setLoadingMore(true);
                        } else {
                            adapter.setLoadingMore(false);
                        }
                        // The new page is appended to mcBean's page info, the object the adapter
                        // was built with, and finishUpdate then refreshes the list.
                        mcBean.getPageInfo().addPager(bean1.getPageInfo());
                        adapter.finishUpdate();
                    } else {
                        // On failure pageNo is stepped back by one so the same page can be asked
                        // for again, and the footer is hidden.
                        pageNo--;
                        adapter.setFooterVisible(false);
                        adapter.finishUpdate();
                        CustomToast.showToast(bean2.getRetMessage(), getActivity());
                    }
                    break;
            }
        }
    }

    /**
     * Unlike onSuccess, this runs even while the activity is finishing.
     */
    @Override
    public void onError(String errorInfo, int type) {
        refreshLayout.refreshComplete();
        switch (type) {
            case 0:
                // State 1 is shown only when no list exists yet; otherwise the current list stays
                // and only the toast appears.
                if (adapter == null) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(errorInfo, this);
                break;
            case 1:
                // A failed page load steps pageNo back by one and hides the footer, without a
                // toast.
                pageNo--;
                adapter.setFooterVisible(false);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * R.id.loading is bound here but has no case, so taps on it do nothing in this method.
     */
    @Click({R.id.rl_activity_time, R.id.rl_apply_people, R.id.rl_participation_people, R.id.rl_drawer, R.id.loading})
    void onClick(View view) {
        switch (view.getId()) {
            // Each tab tap closes an open drawer before changing the tab state.
            case R.id.rl_activity_time:
                if (drawerLayout.isDrawerOpen(rightView)) {
                    drawerLayout.closeDrawer(rightView);
                }
                updateTabState(1);
                break;
            case R.id.rl_apply_people:
                if (drawerLayout.isDrawerOpen(rightView)) {
                    drawerLayout.closeDrawer(rightView);
                }
                updateTabState(2);
                break;
            case R.id.rl_participation_people:
                if (drawerLayout.isDrawerOpen(rightView)) {
                    drawerLayout.closeDrawer(rightView);
                }
                updateTabState(3);
                break;
            case R.id.rl_drawer:
                // The drawer opens only after a first page has loaded, since the filter conditions
                // come from mcBean.
                if (mcBean != null) {
                    toggleDrawer();
                }
                break;
        }
    }

    /**
     * Goes back to the first page and rebuilds the list through type 0, keeping filterState and
     * params.
     */
    public void reload() {
        pageNo = 1;
        loadPage(0);
    }

    public void closeScreen() {
        // Hides the keyboard before closing the drawer, if the drawer is open.
        hideKeyboard();
        if (drawerLayout.isDrawerOpen(rightView)) {
            drawerLayout.closeDrawer(rightView);
        }
    }

    private void setupDrawerListener() {
        drawerLayout.setDrawerListener(new MCDrawerListener(this));
    }

    /**
     * Each tab flips filterState between its two values. Starting from 1, tapping tab 1 gives 2 in
     * red; tapping it again gives 1 in the light colour. Tapping tab 2 then gives 4 in red and
     * puts the other two tabs back to light. Night colours are used when the theme flag is set.
     */
    private void updateTabState(int position) {
        // Taps are ignored while an auto refresh is running, so filterState and the tab colours do
        // not change during it.
        if (refreshLayout.isAutoRefresh()) {
            return;
        }
        switch (position) {
            case 1:
                if (filterState == 2) {
                    filterState = 1;
                    if(AppPrefs.getInstance().isThemeSupported()) {
                        activityTimeView.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        activityTimeImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    }else {
                        activityTimeView.setTextColor(getResources().getColor(R.color.textColor_light));
                        activityTimeImage.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    filterState = 2;
                    if(AppPrefs.getInstance().isThemeSupported()) {
                        activityTimeView.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        activityTimeImage.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    }else {
                        activityTimeView.setTextColor(getResources().getColor(R.color.textColor_red));
                        activityTimeImage.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }
                if(AppPrefs.getInstance().isThemeSupported()) {
                    applyPeopleView.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    applyPeopleImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    participationPeopleView.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    participationPeopleImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                }else {
                    applyPeopleView.setTextColor(getResources().getColor(R.color.textColor_light));
                    applyPeopleImage.setBackgroundResource(R.mipmap.icon_arrow);
                    participationPeopleView.setTextColor(getResources().getColor(R.color.textColor_light));
                    participationPeopleImage.setBackgroundResource(R.mipmap.icon_arrow);
                }
                break;
            case 2:
                if (filterState == 4) {
                    filterState = 3;
                    if(AppPrefs.getInstance().isThemeSupported()) {
                        applyPeopleView.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        applyPeopleImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    }else {
                        applyPeopleView.setTextColor(getResources().getColor(R.color.textColor_light));
                        applyPeopleImage.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    filterState = 4;
                    if(AppPrefs.getInstance().isThemeSupported()) {
                        applyPeopleView.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        applyPeopleImage.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    }else {
                        applyPeopleView.setTextColor(getResources().getColor(R.color.textColor_red));
                        applyPeopleImage.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }
                if(AppPrefs.getInstance().isThemeSupported()) {
                    activityTimeView.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    activityTimeImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    participationPeopleView.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    participationPeopleImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                }else {
                    activityTimeView.setTextColor(getResources().getColor(R.color.textColor_light));
                    activityTimeImage.setBackgroundResource(R.mipmap.icon_arrow);
                    participationPeopleView.setTextColor(getResources().getColor(R.color.textColor_light));
                    participationPeopleImage.setBackgroundResource(R.mipmap.icon_arrow);
                }
                break;
            case 3:
                if (filterState == 5) {
                    filterState = 6;
                    if(AppPrefs.getInstance().isThemeSupported()) {
                        participationPeopleView.setTextColor(getResources().getColor(R.color.textColor_light_night));
                        participationPeopleImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    }else {
                        participationPeopleView.setTextColor(getResources().getColor(R.color.textColor_light));
                        participationPeopleImage.setBackgroundResource(R.mipmap.icon_arrow);
                    }
                } else {
                    filterState = 5;
                    if(AppPrefs.getInstance().isThemeSupported()) {
                        participationPeopleView.setTextColor(getResources().getColor(R.color.textColor_red_night));
                        participationPeopleImage.setBackgroundResource(R.mipmap.icon_arrow_red_night);
                    }else {
                        participationPeopleView.setTextColor(getResources().getColor(R.color.textColor_red));
                        participationPeopleImage.setBackgroundResource(R.mipmap.icon_arrow_red);
                    }
                }
                if(AppPrefs.getInstance().isThemeSupported()) {
                    applyPeopleView.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    applyPeopleImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                    activityTimeView.setTextColor(getResources().getColor(R.color.textColor_light_night));
                    activityTimeImage.setBackgroundResource(R.mipmap.icon_arrow_night);
                }else {
                    applyPeopleView.setTextColor(getResources().getColor(R.color.textColor_light));
                    applyPeopleImage.setBackgroundResource(R.mipmap.icon_arrow);
                    activityTimeView.setTextColor(getResources().getColor(R.color.textColor_light));
                    activityTimeImage.setBackgroundResource(R.mipmap.icon_arrow);
                }
                break;
        }
        // The auto refresh starts only after filterState and the colours have been updated.
        refreshLayout.autoRefresh();
    }

    /**
     * Opens or closes the right drawer, colouring the filter label and icon red when opening and
     * grey when closing, with night variants when the theme flag is set.
     */
    private void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.setFocusable(true);
            if(AppPrefs.getInstance().isThemeSupported()) {
                drawerTextView.setTextColor(getResources().getColor(R.color.textColor_light_night));
                drawerImage.setBackgroundResource(R.mipmap.icon_filter_gray_night);
            }else {
                drawerTextView.setTextColor(getResources().getColor(R.color.textColor_light));
                drawerImage.setBackgroundResource(R.mipmap.icon_filter_gray);
            }
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
            if(AppPrefs.getInstance().isThemeSupported()) {
                drawerTextView.setTextColor(getResources().getColor(R.color.textColor_red_night));
                drawerImage.setBackgroundResource(R.mipmap.icon_filter_red_night);
            }else {
                drawerTextView.setTextColor(getResources().getColor(R.color.textColor_red));
                drawerImage.setBackgroundResource(R.mipmap.icon_filter_red);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer instead of leaving the screen; only with the drawer closed
        // does the activity finish, using the slide-out transition.
        if (drawerLayout.isDrawerOpen(rightView)) {
            drawerLayout.closeDrawer(rightView);
            toggleDrawer();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_activity_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The map is stored as given, not copied, so later changes to it show up in the next loadPage.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
