/*
 * Builds the global-shopping page from five requests sent one after another. Each successful
 * response is stored and triggers the next request, and only the last one, the first page of
 * promotions, creates the BondedAdapter from all the collected lists. Nothing loads when the views
 * are bound; loading starts in lazyLoad, which the error view's retry also calls. Scrolling to the
 * end requests further promotion pages with tag 4, appends them to the same pager, and rolls page
 * back when that fails.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.adapter.BondedAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.BannerBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 全球购
 *
 */
@EFragment(R.layout.fragment_global)
public class FragmentGlobal extends BaseFragment implements ApiCall.ResultCallback {

    @ViewById LoadingView loadingView;
    @ViewById RecyclerView recyclerView;
    @ViewById PtrFrameLayout refreshLayout;

    /**
     * The banner, category, group and activity-banner lists are filled one by one during the chain
     * and then passed together to the adapter.
     */
    private List<BaseBean> banners;
    private List<BaseBean> categories;
    private List<BaseBean> groups;
    private List<BaseBean> activityBanners;

    private PagerBean<BoutiqueSaleBean> pager;
    /**
     * Built once per full load and kept for later appends.
     */
    private BondedAdapter adapter;

    /**
     * Promotion page number starting at 1; reset by lazyLoad, advanced before a load-more and
     * decremented again when that load fails.
     */
    private int page = 1;

    @AfterViews void init() {
        setupViews();
    }

    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new OnRvScrollListener(refreshLayout) {
            @Override
            public void onLoadMore() {
                page++;
                // Tag 4 marks an append; the first promotions page uses tag 1 instead.
                requestPromotions(4);
            }
        });
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                lazyLoad();
            }
        });
    }

    // 依次请求: banner(0) -> 分类(2) -> 团购(5) -> 活动banner(3) -> 促销(1), 加载更多为4
    @Override
    public void lazyLoad() {
        // Restarting from banners reloads every section, so page must go back to 1 before the
        // promotions step reads it.
        page = 1;
        requestBanners();
    }

    private void requestBanners() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "bannerImages"), this, 0).send();
    }

    private void requestCategories() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/search/",
                "GetCategoryGlobalList"), this, 2).send();
    }

    private void requestGroups() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/group/", "list"), this, 5).send();
    }

    /**
     * Reads page from the field at send time, so callers set it first; requestTag tells onSuccess
     * whether to build or append.
     */
    private void requestPromotions(int requestTag) {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Promotion/", "GetPromotionAndGoods"),
                ApiEndpoints.pageIndexParams(page), this, requestTag).send();
    }

    private void requestActivityBanners() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("activity/", "getActivityBannerImages"),
                ApiEndpoints.sourceTypeParams(), this, 3).send();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(JSONObject result, int requestCode) {
        // requestCode is the tag each request was sent with. The chain order comes from which
        // request each case sends next, not from the order of the cases.
        switch (requestCode) {
            case 0:
                ResultListBean bannerListBean = (ResultListBean) ResponseParser.parseByType(result, 55);
                if ("0".equals(bannerListBean.getRetCode())) {
                    banners = bannerListBean.getListBean();
                    // Banners are filtered before the next step so the adapter later receives only
                    // the kept ones.
                    filterBanners();
                    requestCategories();
                } else {
                    // A failed step sets state 2 and sends nothing further, so the chain stops
                    // there until a retry restarts it from banners.
                    loadingView.setLoadingState(2);
                }
                break;
            case 2:
                ResultListBean categoryListBean = (ResultListBean) ResponseParser.parseByType(result, 56);
                if ("0".equals(categoryListBean.getRetCode())) {
                    categories = categoryListBean.getListBean();
                    requestGroups();
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 5:
                ResultListBean groupListBean = (ResultListBean) ResponseParser.parseByType(result, 81);
                if ("0".equals(groupListBean.getRetCode())) {
                    groups = groupListBean.getListBean();
                    requestActivityBanners();
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 3:
                ResultListBean activityBannerBean = (ResultListBean) ResponseParser.parseByType(result, 63);
                if ("0".equals(activityBannerBean.getRetCode())) {
                    activityBanners = activityBannerBean.getListBean();
                    requestPromotions(1);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 1:
                ResultSingleBean singleBean = (ResultSingleBean) ResponseParser.parseByType(result, 8);
                if ("0".equals(singleBean.getRetCode())) {
                    pager = (PagerBean<BoutiqueSaleBean>) singleBean.getRetObj();
                    // The adapter is created here, once all four earlier lists are set.
                    adapter = new BondedAdapter(banners,categories, groups, activityBanners, pager, getActivity(),
                            getChildFragmentManager());
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view,int position) {
                            // 活动已开始才进入详情
                            if (pager.getList().get(position).getStartTime() -
                                    System.currentTimeMillis() < 0) {
                                // Looks the item up in the current pager, which also holds pages
                                // appended later.
                                BoutiqueSaleDetailsActivity_.intent(getActivity()).sale(pager.getList().get(position)).start();
                            }
                        }
                    });
                    // The footer shows only when the page has at least 10 items: 7 items hide it,
                    // while 10 show it.
                    if (Integer.valueOf("10") > pager.getList().size()) {
                        adapter.setFooterVisible(false);
                    } else {
                        adapter.setFooterVisible(true);
                    }
                    recyclerView.setAdapter(adapter);
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 4:
                singleBean = (ResultSingleBean) ResponseParser.parseByType(result, 8);
                if ("0".equals(singleBean.getRetCode())) {
                    PagerBean<BoutiqueSaleBean> temp = (PagerBean<BoutiqueSaleBean>) singleBean.getRetObj();
                    adapter.setLoading(false);
                    if (Integer.valueOf("10") > temp.getList().size()) {
                        adapter.setFooterVisible(false);
                    } else {
                        adapter.setFooterVisible(true);
                    }
                    // Merges the new page into the shared pager and redraws the whole list with
                    // notifyDataSetChanged.
                    pager.addPager(temp);
                    adapter.notifyDataSetChanged();
                } else {
                    // Rolls back the increment made in onLoadMore so the same page is requested
                    // again next time.
                    page--;
                    adapter.setLoading(false);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onError(String message, int requestCode) {
        switch (requestCode) {
            case 4:
                page--;
                adapter.setLoading(false);
                adapter.notifyDataSetChanged();
                break;
            // A failure in any chain step, including the first promotions page, sets state 1 and
            // stops the chain.
            default:
                loadingView.setLoadingState(1);
                break;
        }
    }

    /**
     * 只保留typeId为3的banner
     */
    private void filterBanners() {
        if (banners != null) {
            List<BaseBean> tempBanners = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                // Collects the banners to drop and removes them after the loop, so the list is not
                // changed while it is indexed: typeIds 1, 3, 2, 3 leave the two 3s.
                if (((BannerBean)banners.get(i)).getTypeId() != 3) {
                    tempBanners.add(banners.get(i));
                }
            }
            banners.removeAll(tempBanners);
        }
    }
}
