/*
 * Shows a home screen built from four server responses: a banner carousel, a category grid, a list
 * of promoted items and a grid of activity banners. initViews sizes the banner area, prepares the
 * lists and listeners and starts the first request. Each response handled in onSuccess fills its
 * own section and then sends the next request, so the sections load strictly one after another.
 * onError only sets the loading view and sends nothing further, so a failed request leaves the
 * later sections unloaded.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.adapter.BannerAdapter;
import cc.android.supu.adapter.BondedCategoryAdapter;
import cc.android.supu.adapter.BoutiqueSaleAdapter;
import cc.android.supu.adapter.NYuanAdapter;
import cc.android.supu.bean.BannerBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.FullyGridLayoutManager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;
import cc.android.supu.view.MyScrollview;

import cc.android.supu.view.CycleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_bondedarea_home)
public class BondedAreaHomeActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
    @ViewById
    LoadingView loadingView;

    @ViewById
    CycleViewPager bannerPager;

    @ViewById
    CycleIndicator bannerIndicator;

    @ViewById
    MyListView boutiqueList;

    @ViewById
    RelativeLayout bannerContainer;

    @ViewById
    RecyclerView categoryList;

    @ViewById
    MyScrollview scrollView;

    @ViewById
    LinearLayout nyuanContainer;

    @ViewById
    RecyclerView nyuanList;

    /**
     * Adapters and item lists are replaced with new objects on each successful response, not
     * updated in place.
     */
    private BannerAdapter bannerAdapter;
    List<BaseBean> categoryItems;
    PagerBean<BoutiqueSaleBean> boutiquePager;
    private BondedCategoryAdapter categoryAdapter;
    private BoutiqueSaleAdapter boutiqueAdapter;
    NYuanAdapter nyuanAdapter;
    private List<BaseBean> bannerItems;
    private List<BaseBean> nyuanItems;
    @AfterViews
    void initViews() {
        setupViews();
        loadData();
    }

    private void setupViews() {
        // The banner height is half the screen width whatever the layout file says. For example, a
        // 1080-pixel-wide screen gives a 1080 x 540 banner, a 2:1 ratio.
        ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
        params.height = ScreenUtils.getScreenWidth(this) / 2;
        params.width = ScreenUtils.getScreenWidth(this);
        bannerContainer.setLayoutParams(params);
        boutiqueList.setOnItemClickListener(new BondedAreaHomeBoutiqueItemClickListener(this));

        // Each grid gets its own two-column layout manager, because a RecyclerView's layout
        // manager cannot be attached to a second RecyclerView.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryList.setLayoutManager(layoutManager);

        FullyGridLayoutManager layoutManager2 = new FullyGridLayoutManager(getActivity(), 2);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        nyuanList.setLayoutManager(layoutManager2);

        // The error tap on the loading view goes to a listener that is given this activity.
        loadingView.setOnErrorClickListener(new BondedAreaHomeLoadingRetryListener(BondedAreaHomeActivity.this));

    }

    /**
     * Starts only the first request; the rest are sent from onSuccess as each response is handled.
     */
    final void loadData() {
        loadBanners();
    }

    // Requests run one after another: banners (0), categories (2), promotions (1), activity banners (3)
    private void loadBanners() {
        // The last constructor argument is the request type that comes back in onSuccess and
        // onError and selects the switch case there.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "bannerImages"), this,
                0).send();
    }

    private void loadCategories() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/search/", "GetCategoryDictionaryList"),
                this, 2).send();
    }

    private void loadPromotions() {
        new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("Promotion/", "GetPromotion"),
                ApiEndpoints.pmType1Params(), this, 1)
                .send();
    }

    private void loadActivityBanners() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("activity/","getActivityBannerImages"),
                ApiEndpoints.sourceTypeParams(), this, 3).send();
    }


    /**
     * Only delegates to the parent, so data is not reloaded on resume, only from initViews.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(JSONObject response, int requestType) {
        // A retCode other than "0" still goes on to the next request, so one rejected section does
        // not stop the rest; only a call to onError ends the chain.
        switch (requestType) {
            case 0:
                ResultListBean listBean = (ResultListBean) ResponseParser.parseByType(
                        response, 55);
                if ("0".equals(listBean.getRetCode())) {
                    bannerItems = listBean.getListBean();
                    // Filtering runs before the empty check, so if every banner has another type
                    // the whole banner area is hidden.
                    removeNonPromoBanners();
                    if (bannerItems != null && bannerItems.size() != 0) {
                        bannerContainer.setVisibility(View.VISIBLE);
                        bannerAdapter = new BannerAdapter(bannerItems, getSupportFragmentManager());
                        bannerPager.setAdapter(bannerAdapter);
                        // Setting the offscreen limit to the number of banners keeps every banner
                        // page created once the pager is set up, so paging through them does not
                        // rebuild pages.
                        bannerPager.setOffscreenPageLimit(bannerAdapter.getCount());
                        bannerIndicator.setViewPager(bannerPager);
                    } else {
                        bannerContainer.setVisibility(View.GONE);
                    }
                    // Each section sets the loading view by itself, so the state left at the end
                    // is the one set by the last response handled.
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                loadCategories();
                break;

            case 2:
                ResultListBean categoryBean = (ResultListBean) ResponseParser.parseByType(
                        response, 56);
                if ("0".equals(categoryBean.getRetCode())) {
                    categoryItems = (List<BaseBean>) categoryBean.getListBean();

                    categoryAdapter = new BondedCategoryAdapter(categoryItems);
                    categoryList.setAdapter(categoryAdapter);
                    categoryAdapter.setOnItemClickListener(new BondedAreaHomeCategoryClickListener(
                            BondedAreaHomeActivity.this));
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                loadPromotions();
                break;

            case 1:
                ResultSingleBean promotionBean = (ResultSingleBean) ResponseParser.parseByType(
                        response, 8);
                if ("0".equals(promotionBean.getRetCode())) {
                    // The pager is handed to the adapter as it is, so the list shows exactly the
                    // page the server returned.
                    boutiquePager = (PagerBean<BoutiqueSaleBean>) promotionBean.getRetObj();

                    boutiqueAdapter = new BoutiqueSaleAdapter(boutiquePager,getActivity());
                    boutiqueList.setAdapter(boutiqueAdapter);
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                loadActivityBanners();
                break;

            case 3:
                ResultListBean activityBeans = (ResultListBean) ResponseParser.parseByType(
                        response, 63);
                if ("0".equals(activityBeans.getRetCode())) {
                    nyuanItems = activityBeans.getListBean();
                    // The container is shown only when at least one item came back; the adapter is
                    // set either way.
                    if(nyuanItems.size() > 0){
                        nyuanContainer.setVisibility(View.VISIBLE);
                    }else{
                        nyuanContainer.setVisibility(View.GONE);
                    }
                    nyuanAdapter = new NYuanAdapter(nyuanItems,getActivity());
                    nyuanList.setAdapter(nyuanAdapter);
                    nyuanAdapter.setOnItemClickListener(new BondedAreaHomeTopicClickListener(BondedAreaHomeActivity.this));
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
        }

    }

    @Override
    public void onError(String errorMessage, int requestType) {
        // Every request type sets the same state and sends no next request, so the sections after
        // the failed one stay empty until the data is loaded again.
        loadingView.setLoadingState(1);
    }


    // Keeps only banners of type 3
    private void removeNonPromoBanners() {
        if (bannerItems != null) {
            // Matching items are collected first and removed in one removeAll call, because
            // removing inside the index loop would shift later items and skip some. For example,
            // types [3, 1, 3] remove only the middle item.
            List<BaseBean> removeList = new ArrayList<BaseBean>();
            for (int i = 0; i < bannerItems.size(); i++) {
                if (((BannerBean) bannerItems.get(i)).getTypeId()
                        != 3) {
                    removeList.add(bannerItems.get(i));
                }
            }
            bannerItems.removeAll(removeList);
        }
    }
}
