/*
 * Lists services page by page for a city and location, letting the user re-sort by points or
 * distance, pick a category in a side drawer and change city. initViews sets up pull-to-refresh,
 * load-more scrolling and the category grid, fetches categories when parentTypeId is given, then
 * requests the first page. Every request goes through VolleyApiCall with a request code that comes
 * back to onSuccess or onError and picks the branch; code 2 marks the category request. pageIndex,
 * sortType, city and selectedCate are read each time a request is built, so click handlers change
 * them before calling loadServices.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.adapter.PCCateAdapter;
import cc.android.supu.adapter.PCServiceListAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PCCateBean;
import cc.android.supu.bean.PCServiceBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.OnRvScrollListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_pc_service_list)
public class PCServiceListActivity extends BaseActivity implements ApiCall.ResultCallback {

    /**
     * Optional extras: brandId switches to the per-brand endpoint and collapses the category
     * drawer, parentTypeId filters the list and loads the category grid, and typeTitle replaces
     * the title text.
     */
    @Extra
    String brandId;
    @Extra
    String parentTypeId;
    @Extra
    String typeTitle;

    @ViewById
    DrawerLayout drawerLayout;
    @ViewById
    LoadingView loadingView;
    @ViewById
    PtrFrameLayout refreshLayout;
    @ViewById
    RecyclerView listView;
    @ViewById
    LinearLayout drawerMenu;
    @ViewById
    TextView tvDefaultSort;
    @ViewById
    TextView tvPointSort;
    @ViewById
    TextView tvDistanceSort;
    @ViewById
    RecyclerView cateList;
    @ViewById
    TextView tvCateName;
    @ViewById
    RelativeLayout rlBrand;
    @ViewById
    TextView tvCity;
    @ViewById
    TextView tvTitle;
    @ViewById
    ImageView ivPointSort;
    @ViewById
    ImageView ivDistanceSort;

    private LoadingDialog loadingDialog;
    private List<BaseBean> cates;

    /**
     * City and coordinates are read from AppPrefs once, when the activity object is built; only
     * city changes later, through onCityResult.
     */
    private String city = AppPrefs.getInstance().getCity();
    // 0: default, 1/2: by point, 3/4: by distance (the two directions of each)
    private int sortType = 0;
    private double latitude = AppPrefs.getInstance().getLocation().latitude;
    private double longitude = AppPrefs.getInstance().getLocation().longitude;
    /**
     * One-based page number sent with each list request; it is advanced before a load-more request
     * and stepped back when that request fails, so after a failure it again names the last page
     * that loaded.
     */
    private int pageIndex = 1;

    /**
     * Holds every item loaded so far; next pages are appended to it and item clicks read ids from
     * it.
     */
    private PagerBean<PCServiceBean> pager;
    private PCServiceListAdapter serviceAdapter;
    private PCCateAdapter cateAdapter;
    /**
     * Category chosen in the drawer; once set it replaces parentTypeId as the filter in
     * buildRequestParams.
     */
    private PCCateBean selectedCate;

    @AfterViews
    void initViews() {
        initLists();
        tvCity.setText(AppPrefs.getInstance().getCity());
        if (!StringUtils.isEmpty(parentTypeId)) {
            // The category request runs alongside the first page load and only fills the drawer
            // grid.
            loadServiceTypes();
        }
        if (!StringUtils.isEmpty(typeTitle)) {
            tvTitle.setText(typeTitle);
        }
        loadServices(0);
    }

    private void initLists() {
        loadingDialog = new LoadingDialog(getContext());
        SupuHeaderView supuHeaderView = new SupuHeaderView(this);
        refreshLayout.addPtrUIHandler(supuHeaderView);
        refreshLayout.setHeaderView(supuHeaderView);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Pull-to-refresh restarts from page 1, and onSuccess then builds a fresh adapter.
                pageIndex = 1;
                loadServices(0);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(llm);
        loadingView.setTextError("暂无相关服务");
        listView.addOnScrollListener(new OnRvScrollListener(refreshLayout) {
            @Override
            public void onLoadMore() {
                // Incremented before the request so the params carry the next page; onSuccess or
                // onError undoes it when that page cannot be loaded.
                pageIndex++;
                loadServices(1);
            }
        });

        // With a brand the drawer gets zero width and the brand row is hidden; otherwise the
        // drawer spans the full screen width.
        ViewGroup.LayoutParams params = drawerMenu.getLayoutParams();
        if (!StringUtils.isEmpty(brandId)) {
            rlBrand.setVisibility(View.GONE);
            params.width = 0;
        } else {
            params.width = ScreenUtils.getScreenWidth(getContext());
            rlBrand.setVisibility(View.VISIBLE);
        }

        // Categories are shown four per row.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 4);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        cateList.setLayoutManager(glm);
    }

    // type: 0 first page, 1 next page
    private void loadServices(int type) {
        // The brand endpoint takes its own parameter set, which carries no category filter.
        if (StringUtils.isEmpty(brandId)) {
            // The type argument travels as the request code, so the reply lands in the matching
            // onSuccess or onError branch.
            new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/", "getServiceList"), buildRequestParams(), this, type).send();
        } else {
            new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/", "getServiceListByBrandId"), ApiEndpoints.getServiceListByBrandIdParams(brandId, city, pageIndex, latitude, longitude, sortType), this, type).send();
        }
    }

    private void loadServiceTypes() {
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/", "getServiceTypesByParentId"), ApiEndpoints.getServiceTypesParams(parentTypeId), this, 2).send();
    }

    /**
     * pageSize is fixed at 20, the same size onSuccess compares against to decide whether more
     * pages exist.
     */
    private String buildRequestParams() {
        JSONObject object;
        String jsonStr = "";
        try {
            object = new JSONObject();
            object.put("pageIndex", pageIndex);
            object.put("pageSize", "20");
            object.put("sLan", latitude);
            object.put("sLng", longitude);
            object.put("city", city);
            object.put("sortType", sortType);

            // A picked category wins over parentTypeId; with neither, no type filter is sent.
            if (selectedCate != null) {
                object.put("typeId", selectedCate.getId());
            } else if (!StringUtils.isEmpty(parentTypeId)) {
                object.put("parentTypeId", parentTypeId);
            }

            ScreenUtils.log("acmelog", object.toString());
            jsonStr = object.toString();
        } catch (Exception e) {
        }
        // On any exception jsonStr keeps its initial value, and that is what the request is sent
        // with.
        return jsonStr;
    }

    @Override
    public void onSuccess(JSONObject response, int requestCode) {
        // Every reply, whatever its code, first ends the refresh animation and hides the dialog.
        refreshLayout.refreshComplete();
        loadingDialog.dismiss();
        switch (requestCode) {
            case 0:
                ResultSingleBean resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(response, 92);
                // A retCode of "0" counts as success; any other code is handled like a failed
                // load.
                if ("0".equals(resultSingleBean.getRetCode())) {
                    pager = (PagerBean) resultSingleBean.getRetObj();
                    // An empty first page switches the loading view to state 3 and drops the
                    // adapter, so serviceAdapter being null marks that no list is on screen.
                    if (pager.getList().size() == 0) {
                        loadingView.setLoadingState(3);
                        serviceAdapter = null;
                        listView.setAdapter(null);
                        return;
                    }
                    loadingView.setLoadingState(4);
                    serviceAdapter = new PCServiceListAdapter(pager);
                    // Fewer than 20 items means the last page: 13 items gives hasMore false,
                    // exactly 20 gives true, so one more request is made that may come back empty.
                    if (Integer.valueOf("20") > pager.getList().size()) {
                        serviceAdapter.setHasMore(false);
                    } else {
                        serviceAdapter.setHasMore(true);
                    }
                    serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Reads from pager rather than the first page alone, so positions in
                            // appended pages resolve too.
                            PCServiceDetailActivity_.intentBuilder(getContext()).withId(pager.getList().get(position).getId()).start();
                        }
                    });
                    listView.setAdapter(serviceAdapter);
                } else {
                    // A failed reload leaves a list already on screen in place; state 2 shows only
                    // when nothing is listed.
                    if (serviceAdapter == null) {
                        loadingView.setLoadingState(2);
                    }
                }
                break;
            case 1:
                ResultSingleBean rsb = (ResultSingleBean) ResponseParser.parseByType(response, 92);
                if ("0".equals(rsb.getRetCode())) {
                    PagerBean p = (PagerBean) rsb.getRetObj();
                    // The same 20-item rule as the first page decides whether scrolling may ask
                    // for another page.
                    if (Integer.valueOf("20") > p.getList().size()) {
                        serviceAdapter.setHasMore(false);
                    } else {
                        serviceAdapter.setHasMore(true);
                    }
                    // Appends to the pager object the adapter was built with, then redraws.
                    pager.addPager(p);
                    serviceAdapter.notifyDataSetChanged();
                } else {
                    // A rejected page rolls pageIndex back so the next scroll asks for the same
                    // page again, and clears the loading-more flag.
                    pageIndex--;
                    serviceAdapter.setLoadingMore(false);
                }
                break;
            case 2:
                ResultListBean resultListBean = (ResultListBean) ResponseParser.parseByType(response, 93);
                if ("0".equals(resultListBean.getRetCode())) {
                    cates = resultListBean.getListBean();
                    cateAdapter = new PCCateAdapter(cates, getActivity());
                    cateList.setAdapter(cateAdapter);
                    // Picking a category only marks it and shows its name; the list is reloaded
                    // when btn_submit is pressed.
                    cateAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            selectedCate = (PCCateBean) cates.get(position);
                            cateAdapter.setSelectedCate(selectedCate);
                            cateAdapter.notifyDataSetChanged();
                            tvCateName.setText(selectedCate.getTypeName());
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        refreshLayout.refreshComplete();
        loadingDialog.dismiss();
        CustomToast.showToast(error, getContext());
        switch (requestCode) {
            case 0:
                // As in onSuccess, the error state replaces the list only when none is shown; a
                // failed category request only shows the toast.
                if (serviceAdapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
            case 1:
                // Same rollback as a rejected page in onSuccess.
                pageIndex--;
                serviceAdapter.setLoadingMore(false);
                break;
        }
    }

    /**
     * Clicks from the sort bar, drawer, back button and city label are routed here by id.
     */
    @Click({R.id.btn_submit, R.id.rl_screen, R.id.rl_back, R.id.rl_default, R.id.tv_address, R.id.rl_point, R.id.rl_distance})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Calls the parent's onBackPressed directly, skipping the drawer check in this
                // class's override.
                super.onBackPressed();
                break;
            case R.id.tv_address:
                // The chosen city comes back to onCityResult under request code 100.
                CityActivity_.intentBuilder(this).startForResult(100);
                break;
            case R.id.rl_default:
                sortType = 0;
                updateSortColors();
                if (drawerLayout.isDrawerOpen(drawerMenu)) {
                    drawerLayout.closeDrawer(drawerMenu);
                }
                reloadFirstPage();
                break;
            case R.id.rl_point:
                // Point sort starts at 1 from any other order and then flips between 1 and 2, e.g.
                // 0 → 1 → 2 → 1.
                if (sortType == 1) {
                    sortType = 2;
                } else if (sortType == 2) {
                    sortType = 1;
                } else {
                    sortType = 1;
                }
                updateSortColors();
                reloadFirstPage();
                if (drawerLayout.isDrawerOpen(drawerMenu)) {
                    drawerLayout.closeDrawer(drawerMenu);
                }
                break;
            case R.id.rl_distance:
                // Distance sort starts at 3 from any other order and then flips between 3 and 4.
                if (sortType == 4) {
                    sortType = 3;
                } else if (sortType == 3) {
                    sortType = 4;
                } else {
                    sortType = 3;
                }
                updateSortColors();
                reloadFirstPage();
                if (drawerLayout.isDrawerOpen(drawerMenu)) {
                    drawerLayout.closeDrawer(drawerMenu);
                }
                break;
            case R.id.btn_submit:
                // Applies the category chosen in the drawer by reloading from page 1.
                drawerLayout.closeDrawer(Gravity.RIGHT);
                reloadFirstPage();
                break;
            case R.id.rl_screen:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    drawerLayout.setFocusable(true);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
        }
    }

    /**
     * Restarts from page 1 with the blocking dialog shown; the reply handlers dismiss it.
     */
    private void reloadFirstPage() {
        pageIndex = 1;
        loadingDialog.show();
        loadServices(0);
    }

    @OnActivityResult(100)
    void onCityResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only a changed city triggers a reload from page 1; the coordinates stay as read at
            // startup.
            if (!city.equals(data.getStringExtra("city"))) {
                city = data.getStringExtra("city");
                tvCity.setText(city);
                pageIndex = 1;
                loadingDialog.show();
                loadServices(0);
            }
        }
    }

    /**
     * Shows the active sort label in red and the others in gray; the active column's arrow points
     * up for codes 1 and 3 and down for 2 and 4, while the other column gets the neutral icon.
     */
    private void updateSortColors() {
        switch (sortType) {
            case 0:
                tvDefaultSort.setTextColor(getColorById(R.color.textColor_red));
                tvDistanceSort.setTextColor(getColorById(R.color.textColor_gray));
                tvPointSort.setTextColor(getColorById(R.color.textColor_gray));

                ivPointSort.setImageResource(R.mipmap.icon_sort);
                ivDistanceSort.setImageResource(R.mipmap.icon_sort);
                break;
            case 1:
                tvPointSort.setTextColor(getColorById(R.color.textColor_red));
                tvDistanceSort.setTextColor(getColorById(R.color.textColor_gray));
                tvDefaultSort.setTextColor(getColorById(R.color.textColor_gray));

                ivPointSort.setImageResource(R.mipmap.icon_sort_up);
                ivDistanceSort.setImageResource(R.mipmap.icon_sort);
                tvDefaultSort.setTextColor(getColorById(R.color.textColor_gray));
                break;
            case 2:
                tvPointSort.setTextColor(getColorById(R.color.textColor_red));
                tvDistanceSort.setTextColor(getColorById(R.color.textColor_gray));
                tvDefaultSort.setTextColor(getColorById(R.color.textColor_gray));

                ivPointSort.setImageResource(R.mipmap.icon_sort_down);
                ivDistanceSort.setImageResource(R.mipmap.icon_sort);
                tvDefaultSort.setTextColor(getColorById(R.color.textColor_gray));
                break;
            case 3:
                tvDistanceSort.setTextColor(getColorById(R.color.textColor_red));
                tvDefaultSort.setTextColor(getColorById(R.color.textColor_gray));
                tvPointSort.setTextColor(getColorById(R.color.textColor_gray));

                ivPointSort.setImageResource(R.mipmap.icon_sort);
                ivDistanceSort.setImageResource(R.mipmap.icon_sort_up);
                tvDefaultSort.setTextColor(getColorById(R.color.textColor_gray));
                break;
            case 4:
                tvDistanceSort.setTextColor(getColorById(R.color.textColor_red));
                tvDefaultSort.setTextColor(getColorById(R.color.textColor_gray));
                tvPointSort.setTextColor(getColorById(R.color.textColor_gray));

                ivPointSort.setImageResource(R.mipmap.icon_sort);
                ivDistanceSort.setImageResource(R.mipmap.icon_sort_down);
                tvDefaultSort.setTextColor(getColorById(R.color.textColor_gray));
                break;
        }
    }

    /**
     * Back first closes an open drawer and only leaves the screen once it is closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(drawerMenu)) {
            drawerLayout.closeDrawer(drawerMenu);
        } else {
            super.onBackPressed();
        }
    }
}
