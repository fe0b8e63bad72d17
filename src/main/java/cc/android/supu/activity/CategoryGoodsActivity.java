/*
 * Shows a goods zone for one home-page category, organised either by category (type 0) or by brand
 * (type 1). It first fetches banner images and keeps only those tagged with homeCategoryId, then
 * fetches the first page of goods and builds the list and its header sections from that reply. The
 * first goods reply fixes the level-3 category list and the brand list, and each later first-page
 * reply rebuilds the GlobalGoodsAdapter and the header views from these cached lists. Picking a
 * tab or tag stores the selection and refreshMode and reloads page one; onSuccess reads
 * refreshMode to decide how far to scroll. Request modes 0, 1 and 2 (banners, first page, next
 * page) route each reply through onSuccess or onError, and pageIndex is shared between the request
 * builder and the paging checks.
 */
package cc.android.supu.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.adapter.BannerAdapter;
import cc.android.supu.adapter.BrandAdapter;
import cc.android.supu.adapter.CategoryPageAdapter;
import cc.android.supu.adapter.GlobalCategoryAdapter;
import cc.android.supu.adapter.GlobalGoodsAdapter;
import cc.android.supu.adapter.GoodsBrandAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.BannerBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BrandBaseBean;
import cc.android.supu.bean.CategoryBaseBean;
import cc.android.supu.bean.CategoryBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.SearchBrandBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.view.CycleIndicator;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.OnRvScrollListener;
import cc.android.supu.view.SupuHeaderView;

import com.nineoldandroids.view.ViewHelper;
import cc.android.supu.view.CycleIndicator;
import com.supumall.view.FlexboxLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/*
 * 首页商品分类专区（显示商品分类页）
 */
@EActivity(R.layout.activity_category_goods)
public class CategoryGoodsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * Sent as categoryId in the goods query whenever no category has been picked from the tabs or
     * tags.
     */
    @Extra
    String categoryId;
    @Extra
    String title;       // 标题
    /**
     * Only banners whose home page category id equals this value survive filterBanners.
     */
    @Extra
    String homeCategoryId;     //首页分类id
    /**
     * Also decides which list fills the tab row and tag panel, and which pager fills brandLayout.
     */
    @Extra
    int type;       // 0分类，1品牌页
    @ViewById
    LoadingView loadingView;
    @ViewById
    PtrFrameLayout ptrLayout;
    @ViewById
    RecyclerView goodsRecycler;
    @ViewById
    RelativeLayout bannerLayout;
    @ViewById
    CycleViewPager bannerPager;
    @ViewById
    CycleIndicator bannerIndicator;
    @ViewById
    LinearLayout brandLayout;
    @ViewById
    TextView subtitleText;
    @ViewById
    ViewPager brandPager;
    @ViewById
    CycleIndicator brandIndicator;
    @ViewById
    LinearLayout tabLayout;
    @ViewById
    RecyclerView tabRecycler;
    /**
     * Translated in onScrolled so it follows the list header, then stays pinned with its bottom at
     * the tab bar height plus 5dp.
     */
    @ViewById
    View stickyHeader;
    @ViewById
    TextView leftTitleText;
    @ViewById
    TextView rightTitleText;
	/**
	 * Switches between the one-row tab recycler and the wrapped tags panel; hidden when the names
	 * are short.
	 */
	@ViewById
    RelativeLayout moreButton;
	@ViewById
    ImageView toggleIcon;
	@ViewById
    FlexboxLayout tagsLayout;

    /**
     * Recreated on every first-page reply; null until the first goods reply arrives, which onError
     * and scrollHandler check for.
     */
    private GlobalGoodsAdapter goodsAdapter;
    /**
     * Two-column grid; onScrolled and onSuccess use it to read and move list position 0, the item
     * that updateHeaderOffset resizes.
     */
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Shown by selectCategory and selectBrand, dismissed by every reply in onSuccess and onError.
     */
    private LoadingDialog loadingDialog;

    /**
     * Last touch point seen in dispatchTouchEvent, updated on each move so deltas are per event
     * rather than since the press.
     */
    private float downX, downY;
    /**
     * Page currently requested; raised before a load-more call and lowered again if that call
     * fails, so after a failure it names the last page that loaded.
     */
    private int pageIndex = 1;
    private int refreshMode = -1;   // 选择方式，-1初始，1选择分类，2选择品牌
    /**
     * True while the tags panel replaces the tab recycler; updateHeaderOffset sizes the header
     * from it.
     */
    private boolean tagsExpanded = false;

    /**
     * Banners from the banner reply after filterBanners dropped other home categories; read again
     * for visibility and scroll offsets.
     */
    private List<BaseBean> bannerList;
    /**
     * First-page search result; later pages are appended to its page info, so item click positions
     * index into the combined list.
     */
    private SearchGoodsListBean searchResult;
    /**
     * Level-3 categories from the first goods reply; built once while null and reused on every
     * reload, so choosing a category does not shrink the tabs.
     */
    private List<CategoryBean> categories;
    /**
     * Chosen category; its id takes precedence over categoryId in the query.
     */
    private CategoryBean selectedCategory;
    /**
     * Chosen brand, used to highlight and scroll to its tab; the query itself uses brandName.
     */
    private SearchBrandBean selectedBrand;
    /**
     * Created from the first reply whose brand list is non-empty, then kept.
     */
    private BrandBaseBean brandBase;
    /**
     * Created once categories is non-empty, then kept; feeds the category pager on brand pages.
     */
    private CategoryBaseBean categoryBase;
    /**
     * Name of the chosen brand, sent as brandNames and shown as subtitle on category pages.
     */
    private String brandName;

    @AfterViews
    void onViewsReady() {
        // Views must be set up before the first request, because replies touch ptrLayout, the
        // dialog and the recycler.
        initViews();
        // Only banners are requested here; the goods request follows from the banner reply.
        loadBanners();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(getContext());

        setTitle(title + "专区");

        // The custom header both draws the pull and receives its progress, so it is registered as
        // UI handler and as header view.
        SupuHeaderView headerView = new SupuHeaderView(getContext());
        ptrLayout.addPtrUIHandler(headerView);
        ptrLayout.setHeaderView(headerView);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                // Answering false keeps the frame layout from starting a refresh from a pull
                // gesture.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Restarting at page one with mode 1 rebuilds the adapter instead of appending.
                pageIndex = 1;
                loadGoods(1);
            }
        });

        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        goodsRecycler.setLayoutManager(gridLayoutManager);
        // onLoadMore raises pageIndex before building the request, so mode 2 asks for the next
        // page.
        goodsRecycler.addOnScrollListener(new OnRvScrollListener(ptrLayout) {
            @Override
            public void onLoadMore() {
                pageIndex++;
                loadGoods(2);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Lowest allowed position for the sticky header's bottom. For example with a 100px
                // tab bar, a 10px margin and a 40px sticky header: a position-0 top of 200 gives
                // 240 > 110, so the header sits at 200 and moves with the list; a top of -50 gives
                // -10, so it is pinned at 70.
                int headerHeight = tabLayout.getMeasuredHeight() + ScreenUtils.dip2px(5);
                if (gridLayoutManager.findViewByPosition(0) != null) {
                    if (categories.size() > 0) {
                        if (gridLayoutManager.findViewByPosition(0).getTop() + stickyHeader.getMeasuredHeight()
                                > headerHeight) {
                            ViewHelper.setTranslationY(stickyHeader, gridLayoutManager.findViewByPosition(0).getTop());
                        } else {
                            ViewHelper.setTranslationY(stickyHeader,
                                    headerHeight - stickyHeader.getMeasuredHeight());
                        }
                    }
                } else {
                    // With position 0 scrolled away, the header is pinned whether or not
                    // categories exist.
                    if (categories.size() > 0) {
                        ViewHelper
                                .setTranslationY(stickyHeader, headerHeight - stickyHeader.getMeasuredHeight());
                    } else {
                        ViewHelper
                                .setTranslationY(stickyHeader, headerHeight - stickyHeader.getMeasuredHeight());
                    }
                }
                // Any scroll closes an open item drawer through scrollHandler.
                Message msg = new Message();
                msg.what = 1;
                scrollHandler.sendMessage(msg);
            }
        });

        // Banner height is half the screen width, e.g. 540px on a 1080px screen; onSuccess repeats
        // this width / 2 when offsetting the scroll, so both must change together.
        ViewGroup.LayoutParams bannerParams = bannerLayout.getLayoutParams();
        bannerParams.height = ScreenUtils.getScreenWidth(getContext()) / 2;
        bannerParams.width = ScreenUtils.getScreenWidth(getContext());
        bannerLayout.setLayoutParams(bannerParams);

        ViewGroup.LayoutParams pagerParams = brandPager.getLayoutParams();
        // Pager height is two fifths of the width left after 90dp, plus 84dp. At 1080px and 3px
        // per dp: (1080 - 270) * 2 / 5 + 252 = 576px.
        pagerParams.height = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(90)) * 2 / 5
                + ScreenUtils.dip2px(84);
        pagerParams.width = ScreenUtils.getScreenWidth(getContext());
        brandPager.setLayoutParams(pagerParams);
        
        moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Collapsing brings the tab row back; expanding rebuilds the tags so the highlight
				// follows the latest selection.
				if(tagsExpanded){
					tagsLayout.setVisibility(View.GONE);
					tabRecycler.setVisibility(View.VISIBLE);
				}else{
					tabRecycler.setVisibility(View.GONE);
					tagsLayout.setVisibility(View.VISIBLE);
					
					// Type 0 lists categories, any other type lists brands.
					if(type == 0){
						refreshCategoryTags();
					}else{
						refreshBrandTags();
					}
				}
				tagsExpanded = !tagsExpanded;
				// The header offset depends on the new panel height, so it is read 200ms later,
				// after the changed visibility has been laid out.
				delayHandler.sendEmptyMessageDelayed(0, 200);
			}
		});
    }
    
    /**
     * Message 0 recomputes the header height; it is always posted with a delay after adapter or
     * panel changes.
     */
    private Handler delayHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 0:
					updateHeaderOffset();
					break;
			}
		};
	};
	
	/**
	 * Sums the heights of the visible header sections and hands the total to the adapter, which
	 * redraws item 0 with it. The tab area adds 36dp plus 41dp when collapsed, or 36dp plus 16dp
	 * plus the tags panel height when expanded; at 3px per dp a collapsed tab area adds 108 + 123
	 * = 231px. getMeasuredHeight reads the last layout pass, which is why callers post this with a
	 * delay.
	 */
	void updateHeaderOffset(){
		int headerOffset = 0;
		
		if(bannerLayout.getVisibility() == View.VISIBLE){
			headerOffset += bannerLayout.getMeasuredHeight();
		}
		
		if(brandLayout.getVisibility() == View.VISIBLE){
			headerOffset += brandLayout.getMeasuredHeight();
		}
		
		if(tabLayout.getVisibility() == View.VISIBLE){
			headerOffset += ScreenUtils.dip2px(36);
			
			if(!tagsExpanded){
				// The icon follows the panel state read here, which the click handler has already
				// flipped.
				toggleIcon.setImageResource(R.mipmap.category_close);
				headerOffset += ScreenUtils.dip2px(41);
			}else{
				toggleIcon.setImageResource(R.mipmap.category_open);
				headerOffset += ScreenUtils.dip2px(16) + tagsLayout.getMeasuredHeight();
			}
		}
		
		goodsAdapter.setHeaderHeight(headerOffset);
		goodsAdapter.notifyItemChanged(0);
	}
	
    /**
     * Message 1 closes any open drawer in the goods adapter; the null checks cover scrolls before
     * the first goods reply.
     */
    private Handler scrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (goodsAdapter != null && goodsAdapter.drawerController != null) {
                        goodsAdapter.drawerController.setOpenPosition(-1);
                    }
                    break;
            }
        }

    ;
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // 如果是纵向滑动，由商品列表自己滚动
                float dx = Math.abs(ev.getX() - downX);     //x轴
                float dy = Math.abs(ev.getY() - downY);     //y轴
                if (dy / dx > 1) {
                    goodsRecycler.scrollBy(0, -(int) (ev.getY() - downY));
                }
                // Reset on every move so the next delta is incremental, not cumulative.
                downX = ev.getX();
                downY = ev.getY();
                break;
            default:
                break;
        }

        // Events still reach normal dispatch, so child views handle them as well.
        return super.dispatchTouchEvent(ev);
    }

    /*
     * 加载轮播图
     */
    private void loadBanners() {
        // Mode 0 marks the reply as the banner load in onSuccess and onError.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "bannerImages"), this, 0).send();
    }

    /*
     * 加载商品列表
     */
    private void loadGoods(int mode) {
        // Mode 1 rebuilds everything from page one; mode 2 appends the next page.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/search/", "GetGoodsList"), buildGoodsParams(), this, mode).send();
    }

    /**
     * Builds the JSON body for the goods search from the current page, brand and category.
     * pageSize 20 must match the literal 20 used in onSuccess to decide whether more pages exist.
     * Any JSON failure is swallowed and an empty string is returned.
     */
    public String buildGoodsParams() {
        String params = "";
        try {
            JSONObject o = new JSONObject();
            o.put("searchKey", "");
            o.put("pageIndex", pageIndex);
            o.put("pageSize", "20");
            o.put("brandNames", brandName == null ? "" : brandName);
            // A picked category beats the categoryId extra, which beats an empty string.
            o.put("categoryId", selectedCategory == null ? (categoryId == null ? "" : categoryId) : selectedCategory.getId());
            o.put("sourceType", -1);
            o.put("androidNew", true);

            ScreenUtils.log("supuy", o.toString());
            params = o.toString();
        } catch (Exception e) {
        }
        return params;
    }

    @Override
    public void onSuccess(JSONObject response, int mode) {
        ptrLayout.refreshComplete();
        loadingDialog.dismiss();

        switch (mode) {
            case 0:
                // A retCode other than "0" shows loading state 2 and no goods are requested at
                // all.
                ResultListBean resultList = (ResultListBean) ResponseParser.parseByType(response, 55);
                if ("0".equals(resultList.getRetCode())) {
                    bannerList = resultList.getListBean();
                    filterBanners();
                    // 加载完轮播图后加载商品
                    loadGoods(1);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 1:
                ResultSingleBean resultSingle = (ResultSingleBean) ResponseParser.parseByType(response, 32);
                if (resultSingle.getRetCode().equals("0")) {
                    searchResult = (SearchGoodsListBean) resultSingle.getRetObj();
                    // Only the first successful reply builds the tab categories, keeping level 3
                    // only; later replies under a chosen category reuse this list.
                    if (categories == null) {
                        categories = new ArrayList<CategoryBean>();
                        for (int i = 0; i < searchResult.getCategory().size(); i++) {
                            if (searchResult.getCategory().get(i).getLevel() == 3) {
                                categories.add(searchResult.getCategory().get(i));
                            }
                        }
                    }
                    if (brandBase == null && searchResult.getBrandInfoList().size() > 0) {
                        brandBase = new BrandBaseBean();
                        brandBase.setBrandInfoList(searchResult.getBrandInfoList());
                    }
                    if (categoryBase == null && categories.size() > 0) {
                        categoryBase = new CategoryBaseBean();
                        categoryBase.setCategoryList(categories);
                    }
                    // A fresh adapter per first-page reply, so the list restarts with the new page
                    // and the cached header data.
                    goodsAdapter = new GlobalGoodsAdapter(bannerList, categories, searchResult, selectedCategory,
                            brandBase, brandName, gridLayoutManager, this, getSupportFragmentManager(), true);
                    // On the first page there are more results only when total is above the
                    // page size of 20.
                    if (Integer.valueOf("20") >= searchResult.getPageInfo().getTotal()) {
                        goodsAdapter.setHasMore(false);
                    } else {
                        goodsAdapter.setHasMore(true);
                    }

                    loadingView.setLoadingState(4);
                    goodsAdapter.setOnItemClickListener(itemClickListener);
                    goodsRecycler.setAdapter(goodsAdapter);
                    // Recomputed after 200ms, once refreshViews below has set section visibility
                    // and a layout pass has run.
                    delayHandler.sendEmptyMessageDelayed(0, 200);

                    refreshViews();

                    // 选择分类或品牌后，自动跳到对应位置
                    if (refreshMode == 1 && type == 0) {
                        // Negative offsets push position 0 up by the banner height (half the
                        // screen width, or 0 without banners), the brandLayout height and a 35dp
                        // margin, leaving the tab row in view; without that section only 30dp is
                        // added. E.g. 1080px width, 576px brandLayout, 3px per dp: -540 - 576 -
                        // 105 = -1221.
                        if (brandBase != null) {
                            gridLayoutManager.scrollToPositionWithOffset(0, -(bannerList.size() == 0 ? 0 : ScreenUtils
                                    .getScreenWidth(getContext()) / 2)
                                    - brandLayout.getMeasuredHeight() - ScreenUtils.dip2px(35));
                        } else {
                            gridLayoutManager.scrollToPositionWithOffset(0, -(bannerList.size() == 0 ? 0 : ScreenUtils
                                    .getScreenWidth(getContext()) / 2) - ScreenUtils.dip2px(30));
                        }
                    } else if (refreshMode == 2 && type == 1) {
                        if (categoryBase != null) {
                            gridLayoutManager.scrollToPositionWithOffset(0, -(bannerList.size() == 0 ? 0 : ScreenUtils
                                    .getScreenWidth(getContext()) / 2) - brandLayout.getMeasuredHeight()
                                    - ScreenUtils.dip2px(35));
                        } else {
                            gridLayoutManager.scrollToPositionWithOffset(0, -(bannerList.size() == 0 ? 0 : ScreenUtils
                                    .getScreenWidth(getContext()) / 2) - ScreenUtils.dip2px(30));
                        }
                    } else {
                        // The first load starts at the top; any other combination only hides the
                        // banner height.
                        if (refreshMode == -1) {
                            gridLayoutManager.scrollToPositionWithOffset(0, 0);
                        } else {
                            gridLayoutManager.scrollToPositionWithOffset(0, -(bannerList.size() == 0 ? 0 : ScreenUtils
                                    .getScreenWidth(getContext()) / 2));
                        }
                    }
                } else {
                    // A failed first page shows state 2 only when nothing is listed yet, so old
                    // goods stay on screen.
                    if (goodsAdapter == null || goodsAdapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(2);
                    }
                }
                break;
            case 2:
                ResultSingleBean resultSingle2 = (ResultSingleBean) ResponseParser.parseByType(response, 32);
                if (resultSingle2.getRetCode().equals("0")) {
                    SearchGoodsListBean resultGoods = (SearchGoodsListBean) resultSingle2.getRetObj();
                    // More pages exist while 20 per page times pages loaded is below the total:
                    // page 3 with total 55 gives 60 >= 55, so loading stops; total 65 keeps it on.
                    if (Integer.valueOf("20") * pageIndex >= resultGoods.getPageInfo()
                            .getTotal()) {
                        goodsAdapter.setHasMore(false);
                    } else {
                        goodsAdapter.setHasMore(true);
                    }
                    // New goods are appended to the first page's info, which the adapter and the
                    // click listener both read.
                    searchResult.getPageInfo().addPager(resultGoods.getPageInfo());
                    goodsAdapter.refresh();
                    delayHandler.sendEmptyMessageDelayed(0, 200);
                } else {
                    // Roll back so the next load-more asks for the same page again.
                    pageIndex--;
                    goodsAdapter.setLoading(false);
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int mode) {
        ptrLayout.refreshComplete();
        loadingDialog.dismiss();

        switch (mode) {
            case 0:
            case 1:
                if (goodsAdapter == null || goodsAdapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(errorMsg, this);
                break;
            case 2:
                pageIndex--;
                goodsAdapter.setLoading(false);
                goodsAdapter.refresh();
                break;
        }
    }

    /**
     * Fills the header sections from the cached data after each first-page reply: banners, tab
     * row, pager section, subtitle and tags. On category pages the tabs list categories and the
     * pager lists brands; on brand pages this is swapped and the subtitle names the other filter.
     */
    private void refreshViews() {
        if (bannerList == null || bannerList.size() == 0) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            BannerAdapter bannerAdapter = new BannerAdapter(bannerList, getSupportFragmentManager());
            bannerPager.setAdapter(bannerAdapter);
            // Keeps every banner page alive rather than letting the pager recreate them.
            bannerPager.setOffscreenPageLimit(bannerAdapter.getCount());
            bannerIndicator.setViewPager(bannerPager);
        }

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(linearLayoutManager);

        // 分类页显示分类标签，品牌页显示品牌标签，并滚到当前选中项
        if (type == 0) {
            int selectedIndex = 0;
            if (selectedCategory != null) {
                // The loop keeps the last match; with no selection the row scrolls to index 0.
                for (int i = 0; i < categories.size(); i++) {
                    if (selectedCategory.getId().equals(categories.get(i).getId())) {
                        selectedIndex = i;
                    }
                }
            }
            leftTitleText.setText("热卖品牌");
            rightTitleText.setText("热卖分类");
            GlobalCategoryAdapter globalCategoryAdapter = new GlobalCategoryAdapter(categories, selectedCategory);
            globalCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectCategory(position);
                }
            });

            tabRecycler.setAdapter(globalCategoryAdapter);

            if (globalCategoryAdapter.getItemCount() > 0) {
                tabRecycler.scrollToPosition(selectedIndex);
            }

            if (brandBase != null) {
                brandLayout.setVisibility(View.VISIBLE);
                BrandAdapter adapter = new BrandAdapter(getSupportFragmentManager(), brandBase);
                brandPager.setAdapter(adapter);
                brandIndicator.setViewPager(brandPager);
            } else {
                brandLayout.setVisibility(View.GONE);
            }

            // The tab row hides when there are no categories.
            if (categories.size() == 0) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isEmpty(brandName)) {
                subtitleText.setVisibility(View.GONE);
            } else {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(" - " + brandName);
            }
            
            refreshCategoryTags();
        } else {
            int selectedIndex = 0;
            if (selectedBrand != null) {
                // Brand ids are matched against the cached brand list to scroll the tab row to the
                // chosen brand.
                for (int i = 0; i < brandBase.getBrandInfoList().size(); i++) {
                    if (selectedBrand.getId().equals(brandBase.getBrandInfoList().get(i).getId())) {
                        selectedIndex = i;
                    }
                }
            }
            leftTitleText.setText("热卖分类");
            rightTitleText.setText("热卖品牌");
            GoodsBrandAdapter goodsBrandAdapter = new GoodsBrandAdapter(brandBase.getBrandInfoList(), selectedBrand);
            goodsBrandAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectBrand(position);
                }
            });
            tabRecycler.setAdapter(goodsBrandAdapter);

            if (goodsBrandAdapter.getItemCount() > 0) {
                tabRecycler.scrollToPosition(selectedIndex);
            }
            if (categoryBase != null) {
                brandLayout.setVisibility(View.VISIBLE);
                CategoryPageAdapter adapter = new CategoryPageAdapter(getSupportFragmentManager(), categoryBase);
                brandPager.setAdapter(adapter);
                brandIndicator.setViewPager(brandPager);
            } else {
                brandLayout.setVisibility(View.GONE);
            }
            // Categories decide the tab row here too, even though the row lists brands on this
            // page type.
            if (categories.size() == 0) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }
            if (selectedCategory == null) {
                subtitleText.setVisibility(View.GONE);
            } else {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(" - " + selectedCategory.getName());
            }
            
            refreshBrandTags();
        }
    }

    // 根据首页分类id过滤出该分类下的轮播图
    private void filterBanners() {
        // Collects mismatches first and removes them afterwards, since removing while indexing
        // forward would skip the next banner. A null homeCategoryId matches nothing under the
        // equals contract, so every banner is removed.
        if (bannerList != null) {
            List<BaseBean> toRemoveBanners = new ArrayList<BaseBean>();
            for (int i = 0; i < bannerList.size(); i++) {
                if (!((BannerBean) bannerList.get(i)).getHomePageCategoryId().equals(homeCategoryId)) {
                    toRemoveBanners.add(bannerList.get(i));
                }
            }
            bannerList.removeAll(toRemoveBanners);
        }
    }

    /**
     * Taps on the goods name or any other view open the goods detail for that position, passing
     * the first mandatory package id or an empty string; taps on the item activity view do
     * nothing.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (view.getId()) {
                case R.id.ll_goods_name:
                    GoodDetailsActivity_.intent(getContext()).goodsId(searchResult.getPageInfo().getList().get(position).getGoodsId())
                            .packageId(searchResult.getPageInfo().getList().get(position).getGoodsPackageMandatedList().size
                                    () > 0 ? searchResult.getPageInfo()
                                    .getList().get(position).getGoodsPackageMandatedList().get(0).getId() : "").start();
                    break;
                case R.id.item_goods_activity:
                    break;
                default:
                    GoodDetailsActivity_.intent(getContext()).goodsId(searchResult.getPageInfo().getList().get(position).getGoodsId())
                            .packageId(searchResult.getPageInfo().getList().get(position).getGoodsPackageMandatedList().size
                                    () > 0 ? searchResult.getPageInfo()
                                    .getList().get(position).getGoodsPackageMandatedList().get(0).getId() : "").start();
                    break;
            }
        }
    };

    /**
     * Stores the chosen category and reloads page one as mode 1 with refreshMode 1, so onSuccess
     * rebuilds the list and scrolls past the banner to the tabs. The dialog stays until the reply
     * arrives; index must lie within categories.
     */
    public void selectCategory(int index) {
        refreshMode = 1;
        loadingDialog.show();
        selectedCategory = categories.get(index);
        pageIndex = 1;
        loadGoods(1);
    }

    /**
     * Same flow with refreshMode 2; the brand name goes into the query as brandNames, while any
     * earlier selectedCategory still filters as well.
     */
    public void selectBrand(int index) {
        refreshMode = 2;
        loadingDialog.show();
        selectedBrand = brandBase.getBrandInfoList().get(index);
        brandName = brandBase.getBrandInfoList().get(index).getName();
        pageIndex = 1;
        loadGoods(1);
    }

    /**
     * Rebuilds the wrapped tags panel, one tag per category, only when the names are long enough
     * to need it. Lengths are counted in bytes of the default charset, UTF-8 on Android, so a
     * Chinese character counts as 3: four 4-character names give 48 bytes, which reaches 40 and
     * builds the tags; below 40 the more button is hidden and the panel stays empty.
     */
    public void refreshCategoryTags(){
    	tagsLayout.removeAllViews();
    	
    	int length = 0;
    	
    	for (int i = 0; i < categories.size(); i++) {
    		length += categories.get(i).getName().getBytes().length;
		}
    	
    	if(length < 40){
    		moreButton.setVisibility(View.GONE);
    	}else{
    		for (int i = 0; i < categories.size(); i++) {
        		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_fl_category, null, false);
        		TextView categoryText = (TextView)rootView.findViewById(R.id.tv_category);
        		RelativeLayout mainLayout = (RelativeLayout)rootView.findViewById(R.id.ll_main);
        		LinearLayout bottomLayout = (LinearLayout)rootView.findViewById(R.id.ll_bottom);
        		
        		categoryText.setText(categories.get(i).getName());
        		
        		if (selectedCategory == null) {
        			bottomLayout.setVisibility(View.GONE);
        			categoryText.setTextColor(Color.parseColor("#666666"));
        		} else {
        			if (selectedCategory.getId().equals(categories.get(i).getId())) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        categoryText.setTextColor(Color.parseColor("#E5004b"));
                        ViewGroup.LayoutParams bottomParams = bottomLayout.getLayoutParams();
                        // Underline width grows with the byte count: a 4-character Chinese name
                        // gives 12 * 7dp.
                        bottomParams.width = ScreenUtils.dip2px(7) * categories.get(i).getName().getBytes().length;
                        bottomParams.height = ScreenUtils.dip2px(2);
                        bottomLayout.setLayoutParams(bottomParams);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                        categoryText.setTextColor(Color.parseColor("#666666"));
                    }
                }
        		
        		// Measuring with no limits gives the text's natural width, so each tag becomes
        		// text plus 16dp wide and 30dp tall.
        		categoryText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        		int width = categoryText.getMeasuredWidth();
        		
        		ViewGroup.LayoutParams mainParams = mainLayout.getLayoutParams();
        		mainParams.width = width + ScreenUtils.dip2px(16);  
        		mainParams.height = ScreenUtils.dip2px(30);
        		mainLayout.setLayoutParams(mainParams);
    			
        		// Copy of i captured by the click listener.
        		final int index = i;
    			rootView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selectCategory(index);
					}
				});
    			
    			tagsLayout.addView(rootView);
        	}
    	}
    }
    
    /**
     * Brand counterpart of refreshCategoryTags using the cached brand list and selectBrand, with
     * the same 40-byte threshold and tag sizing.
     */
    public void refreshBrandTags(){
        tagsLayout.removeAllViews();

        int length = 0;

        for (int i = 0; i < brandBase.getBrandInfoList().size(); i++) {
            length += brandBase.getBrandInfoList().get(i).getName().getBytes().length;
        }

        if (length < 40) {
            moreButton.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < brandBase.getBrandInfoList().size(); i++) {
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_fl_category, null, false);
                TextView categoryText = (TextView)rootView.findViewById(R.id.tv_category);
                RelativeLayout mainLayout = (RelativeLayout)rootView.findViewById(R.id.ll_main);
                LinearLayout bottomLayout = (LinearLayout)rootView.findViewById(R.id.ll_bottom);

                categoryText.setText(brandBase.getBrandInfoList().get(i).getName());

                if (selectedBrand == null) {
                    bottomLayout.setVisibility(View.GONE);
                    categoryText.setTextColor(Color.parseColor("#666666"));
                } else {
                    // Matched by id, so only the chosen brand gets the highlight color and the
                    // underline.
                    if (selectedBrand.getId().equals(brandBase.getBrandInfoList().get(i).getId())) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        categoryText.setTextColor(Color.parseColor("#E5004b"));
                        ViewGroup.LayoutParams bottomParams = bottomLayout.getLayoutParams();
                        bottomParams.width = ScreenUtils.dip2px(7) * brandBase.getBrandInfoList().get(i).getName().getBytes().length;
                        bottomParams.height = ScreenUtils.dip2px(2);
                        bottomLayout.setLayoutParams(bottomParams);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                        categoryText.setTextColor(Color.parseColor("#666666"));
                    }
                }

                categoryText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int width = categoryText.getMeasuredWidth();

                ViewGroup.LayoutParams mainParams = mainLayout.getLayoutParams();
                mainParams.width = width + ScreenUtils.dip2px(16);
                mainParams.height = ScreenUtils.dip2px(30);
                mainLayout.setLayoutParams(mainParams);

                final int index = i;
                rootView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectBrand(index);
                    }
                });

                tagsLayout.addView(rootView);
            }
        }
    }
}
