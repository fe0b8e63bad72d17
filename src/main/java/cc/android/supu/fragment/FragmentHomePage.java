/*
 * Shows one category's home page as a single list of banners, subcategories and paged boutique
 * sales, loaded by a chain of requests that all report back to this fragment. lazyLoad asks only
 * for banners; each successful reply in onSuccess starts the next request, from banners to
 * categories to the first goods page, and the int request type tells onSuccess which step replied.
 * The first goods page builds the adapter and shows the list. Scrolling to the end raises
 * pageIndex and asks for the next page, which is appended to bsPager. A failed next page lowers
 * pageIndex back and leaves the shown list as it was.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.adapter.HomeCateAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.BannerBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.CateBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.OnRvScrollListener;
import cc.android.supu.view.SupuHeaderView;

import com.facebook.drawee.backends.pipeline.Fresco;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_home_page)
public class FragmentHomePage extends BaseFragment implements ApiCall.ResultCallback {

    @FragmentArg
    int position;
    /**
     * Category whose id filters the banners and is sent with the category and goods requests;
     * loadCategories, loadBoutiqueGoods and removeOtherCategories all call getId on it, so it must
     * be set before lazyLoad runs.
     */
    @FragmentArg
    CateBean cateBean;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    PtrFrameLayout ptrFrame;
    @ViewById
    LoadingView loadingView;

    private SupuHeaderView headerView;
    private LinearLayoutManager layoutManager;
    /**
     * Banner list from the type 0 reply, trimmed in place to this category's banners before it
     * reaches the adapter.
     */
    private List<BaseBean> bannerList;
    private List<BaseBean> categoryList;
    /**
     * Every goods page loaded so far: set from the first page, then grown by addPager for each
     * next page.
     */
    private PagerBean<BoutiqueSaleBean> bsPager;
    /**
     * Created only by a successful first-page reply, so the next-page paths in onSuccess and
     * onError expect it to exist already.
     */
    private HomeCateAdapter mAdapter;
    /**
     * 1-based page number, read when a goods request is built; raised before a next-page request
     * and lowered again if that request fails.
     */
    private int pageIndex = 1;

    /**
     * Runs once the views are bound and only prepares them; no data is requested here, which is
     * left to lazyLoad.
     */
    @AfterViews
    void init() {
        /*
         * 设置各个视图
         */
        setupViews();
    }

    private void setupViews() {
        /*
         * 设置刷新视图
         */
        headerView = new SupuHeaderView(getActivity());
        // The same header is registered for pull progress and also installed as the visible
        // header.
        ptrFrame.addPtrUIHandler(headerView);
        ptrFrame.setHeaderView(headerView);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means a pull never starts a refresh, so the empty onRefreshBegin
                // is never reached.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });

        /*
         * 设置列表视图
         */
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener is given ptrFrame, and its onLoadMore hook requests the next goods
        // page.
        recyclerView.addOnScrollListener(new OnRvScrollListener(ptrFrame) {
            @Override
            public void onLoadMore() {
                /*
                * 加载更多
                */
                pageIndex++;
                // Type 3 sends the reply to the append branch of onSuccess, not to the branch that
                // rebuilds the adapter.
                loadBoutiqueGoods(3);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Keeps the base listener's own scroll handling before the image pipeline is
                // paused or resumed.
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Images load again once scrolling stops.
                        Fresco.getImagePipeline().resume();
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Image loading is paused while a finger drags the list; a fling
                        // (SETTLING) matches neither case, so loading stays paused until the list
                        // is idle.
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }
        });

        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                // A retry starts the whole chain again from the banners at page 1.
                pageIndex = 1;
                lazyLoad();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Only the banners are requested here; categories and goods follow from onSuccess, in
        // that order.
        loadBanners();
    }

    private void loadBanners() {
        // Type 0 marks the reply as banners.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "bannerImages"), this, 0).send();
    }

    private void loadCategories() {
        // Type 1 marks the reply as categories; the request carries this category's id.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "HomePageCategory/getCategoryListByParentId"), ApiEndpoints.categoryIdParams(cateBean.getId()), this, 1).send();
    }

    private void loadBoutiqueGoods(int type) {
        // The caller gives the type: 2 for the first page, which rebuilds the adapter, and 3 for a
        // next page, which appends to it.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Promotion/", "GetPromotionAndGoods"), ApiEndpoints.pageCategoryParams(pageIndex, cateBean.getId()), this, type).send();
    }

    // Request types: 0 banners, 1 categories, 2 first page of goods, 3 next page of goods
    @Override
    public void onSuccess(JSONObject response, int type) {
        switch (type) {
            case 0:
                ResultListBean resultListBeanBanner = (ResultListBean) ResponseParser.parseByType(response, 55);
                // Writing "0".equals avoids a NullPointerException when the reply carries no code;
                // any other code stops the chain, so no categories or goods are requested.
                if("0".equals(resultListBeanBanner.getRetCode())) {
                    bannerList = resultListBeanBanner.getListBean();
                    // The banners are filtered before the categories are requested, so the adapter
                    // built later gets only this category's banners.
                    removeOtherCategories();
                    loadCategories();
                } else {
                    loadingView.setLoadingState(2);
                }
                break;

            case 1:
                ResultListBean resultListBeanCategories = (ResultListBean) ResponseParser.parseByType(response, 83);
                if("0".equals(resultListBeanCategories.getRetCode())) {
                    categoryList = resultListBeanCategories.getListBean();
                    // The first goods page is requested with pageIndex as it stands, which is 1
                    // after a retry.
                    loadBoutiqueGoods(2);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;

            case 2:
                ResultSingleBean resultSingleBeanBoutique = (ResultSingleBean) ResponseParser.parseByType(response, 8);
                if("0".equals(resultSingleBeanBoutique.getRetCode())) {
                    bsPager = (PagerBean<BoutiqueSaleBean>) resultSingleBeanBoutique.getRetObj();

                    // The adapter gets the banners and categories from the earlier steps and the
                    // first goods page; later pages are added to this same bsPager and the adapter
                    // is then notified.
                    mAdapter = new HomeCateAdapter(bannerList, bsPager, categoryList, getActivity(), this.getChildFragmentManager());
                    mAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // A sale opens only while it is running: its start time is already
                            // past and its end time is still ahead. Upcoming or ended sales ignore
                            // the tap.
                            if(bsPager.getList().get(position).getStartTime() - System.currentTimeMillis() < 0 &&
                                    bsPager.getList().get(position).getEndTime() - System.currentTimeMillis() > 0) {
                                BoutiqueSaleDetailsActivity_.intent(getActivity()).boutiqueSaleBean(bsPager.getList().get(position)).start();
                            }
                        }
                    });
                    // A page with fewer than 20 items counts as the last page: 13 items turn the
                    // footer off, and exactly 20 keep it on.
                    if(Integer.valueOf("20") > bsPager.getList().size()) {
                        mAdapter.setFooterEnabled(false);
                    } else {
                        mAdapter.setFooterEnabled(true);
                    }
                    recyclerView.setAdapter(mAdapter);
                    // The list is shown only after the adapter is attached.
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;

            case 3:
                ResultSingleBean resultSingleBeanMore = (ResultSingleBean) ResponseParser.parseByType(response, 8);
                if("0".equals(resultSingleBeanMore.getRetCode())) {
                    PagerBean<BoutiqueSaleBean> newPager = (PagerBean<BoutiqueSaleBean>) resultSingleBeanMore.getRetObj();
                    // Clears the loading-more flag before the footer is set for the new page.
                    mAdapter.setLoadingMore(false);
                    if(Integer.valueOf("20") > newPager.getList().size()) {
                        mAdapter.setFooterEnabled(false);
                    } else {
                        mAdapter.setFooterEnabled(true);
                    }
                    // New items go onto the end of the existing pager, and notifyDataSetChanged
                    // then redraws the whole list.
                    bsPager.addPager(newPager);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment from onLoadMore: if page 3 fails, pageIndex goes back
                    // to 2, so the next scroll asks for page 3 again.
                    pageIndex --;
                    mAdapter.setLoadingMore(false);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onError(String error, int type) {
        // A failed next page keeps the shown list and lets the next scroll ask for the same page
        // again; every other network error sets the same loading state.
        if (type == 3) {
            pageIndex --;
            mAdapter.setLoadingMore(false);
            mAdapter.notifyDataSetChanged();
            return;
        }
        loadingView.setLoadingState(1);
    }


    /**
     * Keeps only the banners whose homePageCategoryPId equals this category's id. Matches are
     * gathered first and removed afterwards, so the list is not changed while the loop walks it. A
     * null bannerList is left alone.
     */
    private void removeOtherCategories() {
        if(bannerList != null) {
            List<BaseBean> otherBanner = new ArrayList<>();
            for(int i = 0; i < bannerList.size(); i++) {
                if(!((BannerBean)bannerList.get(i)).getHomePageCategoryPId().equals(cateBean.getId())) {
                    otherBanner.add(bannerList.get(i));
                }
            }
            bannerList.removeAll(otherBanner);
        }
    }
}
