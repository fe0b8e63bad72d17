/*
 * Shows a list of goods from a paged search, filtered by an optional starting category id, an
 * optional country group and any category or brand the user picks. Loading happens as a chain:
 * once the views are set up the banner request runs, its success starts the first goods page, and
 * each first-page result rebuilds the goods adapter and the filter widgets. Scrolling to the end
 * requests further pages, which are merged into the same result object. Every response comes back
 * through onSuccess or onError with a request type: 0 for banners, 1 for a first page and 2 for
 * later pages. The value "1" for sourceType puts categories in the tab strip and brands in the
 * pager; any other value swaps them.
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
import cc.android.supu.bean.CountryBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.SearchBrandBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.view.CycleIndicator;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnRvScrollListener;
import cc.android.supu.view.SupuHeaderView;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.OnItemClickListener;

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

/**
 * 全球好货
 */
@EActivity(R.layout.activity_global)
public class GlobalActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
    // 分类ID
    @Extra
    String categoryId;
    // 标题
    @Extra
    String title;
    // 页面类型
    @Extra
    String sourceType;
    // 国家
    @Extra
    CountryBean country;
    @ViewById
    LoadingView loadingView;
    @ViewById
    PtrFrameLayout refreshLayout;
    @ViewById
    RecyclerView goodsList;
    @ViewById
    RelativeLayout bannerLayout;
    @ViewById
    CycleViewPager bannerPager;
    @ViewById
    CycleIndicator bannerIndicator;
    @ViewById
    LinearLayout brandLayout;
    @ViewById
    TextView selectedText;
    /**
     * Swipeable pager under the banner. It holds brands when sourceType is "1" and categories
     * otherwise, and initViews sets a fixed height for it.
     */
    @ViewById
    ViewPager subPager;
    @ViewById
    CycleIndicator subIndicator;
    @ViewById
    LinearLayout categoryLayout;
    /**
     * Horizontal strip of selectable categories or brands. It is hidden while the expanded tag
     * area is shown instead.
     */
    @ViewById
    RecyclerView tabList;
    /**
     * onScrolled moves this header with translationY so it follows the list header at first and
     * then stays pinned.
     */
    @ViewById
    View tabHeader;
    @ViewById
    TextView tab1Text;
    @ViewById
    TextView tab2Text;
    @ViewById
    RelativeLayout flexToggle;
    @ViewById
    ImageView toggleIcon;
    /**
     * Wrapping tag area filled by fillCategoryTags or fillBrandTags. When the tags are expanded,
     * its measured height is added into the header height.
     */
    @ViewById
    FlexboxLayout flexLayout;

    // 变量
    private GridLayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    /**
     * 1-based page number sent with each goods request. It is reset to 1 for a first-page load,
     * raised by load-more and lowered again when that page fails, so after a failure it names the
     * last page that loaded.
     */
    private int pageIndex = 1;
    private int scrollMode = -1; // 滚动模式 (-1.初始 1.点击分类 2.点击品牌)
    private boolean expanded = false; // 标签区域是否展开

    // Banner
    private List<BaseBean> bannerList;

    // 商品相关
    private SearchGoodsListBean searchResult;
    private GlobalGoodsAdapter goodsAdapter;

    /**
     * Level-3 categories taken from the first successful goods search. Later searches keep this
     * list unchanged because of the null check in onSuccess.
     */
    private List<CategoryBean> categories;
    /**
     * Category the user picked. When set, its id takes the place of the categoryId extra in
     * requests.
     */
    private CategoryBean selectedCategory;
    /**
     * Built once, from the first result that has any brands. The brand pager, the brand tab strip
     * and the brand tags all share it.
     */
    private BrandBaseBean brandBase;

    /**
     * Brand the user picked, used only to mark it in the widgets. brandName holds the name that is
     * actually sent as the filter.
     */
    private SearchBrandBean selectedBrand;
    /**
     * Built once, from the first non-empty categories list. It is shown in the pager when
     * sourceType is not "1".
     */
    private CategoryBaseBean categoryBase;
    private String brandName;

    /**
     * Runs after view injection, so every view field is set. The views are configured before the
     * banner request because its callback uses them.
     */
    @AfterViews
    void init() {
        initViews();
        loadBanners();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(getContext());
        // With a country extra, the title comes from the country name; otherwise it comes from the
        // title extra.
        if (country == null)
            setTitle(title + "专区");
        else
            setTitle(country.getName() + "专区");
        SupuHeaderView header = new SupuHeaderView(getContext());
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        // checkCanDoRefresh returns false, so the frame does not start a refresh from a pull
        // gesture. If a refresh does begin, it reloads page 1 as a first-page request.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadGoods(1);
            }
        });
        // Two-column vertical grid. The goods adapter also receives it, and onSuccess uses it to
        // scroll to a set position after each first-page load.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsList.setLayoutManager(layoutManager);
        goodsList.addOnScrollListener(new OnRvScrollListener(refreshLayout) {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request because buildGoodsParams reads
                // pageIndex. Type 2 tells onSuccess to merge this page rather than rebuild the
                // list.
                pageIndex++;
                loadGoods(2);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 控制tab的去留
                int baseHeight = categoryLayout.getMeasuredHeight() + ScreenUtils.dp2px(5);
                if (layoutManager.findViewByPosition(0) != null) {
                    if (categories.size() > 0) {
                        // With that 315 and a 100 px tab header, item 0 at top 250 gives 350, so
                        // the header sits at 250 and moves with the list. At top -150 it gives
                        // -50, so the header stays pinned at 215.
                        if (layoutManager.findViewByPosition(0).getTop() + tabHeader.getMeasuredHeight() > baseHeight) { // 顶置一半以下驻留在原位
                            ViewHelper.setTranslationY(tabHeader, layoutManager.findViewByPosition(0).getTop());
                        } else { // 顶置一半以下顶置
                            ViewHelper.setTranslationY(tabHeader, baseHeight - tabHeader.getMeasuredHeight());
                        }
                    }
                } else {
                    if (categories.size() > 0) {
                        ViewHelper.setTranslationY(tabHeader, baseHeight - tabHeader.getMeasuredHeight());
                    } else {
                        ViewHelper.setTranslationY(tabHeader, baseHeight - tabHeader.getMeasuredHeight());
                    }
                }
                // 控制展开按钮布局
                Message msg = new Message();
                msg.what = 1;
                adapterHandler.sendMessage(msg);
            }
        });
        // 设置banner宽高
        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
        // Banner area is full screen width and half that height. A 1080 px wide screen gives 1080
        // by 540.
        params.height = ScreenUtils.getScreenWidth(getContext()) / 2;
        params.width = ScreenUtils.getScreenWidth(getContext());
        bannerLayout.setLayoutParams(params);
        // 设置品牌/分类宽高
        ViewGroup.LayoutParams subPagerParams = subPager.getLayoutParams();
        // Pager height is two fifths of the width left after dp2px(90), plus dp2px(84). Example: a
        // width of 1080 with dp2px returning 270 and 252 gives (810*2)/5 + 252 = 576.
        subPagerParams.height = ((ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(90)) * 2) / 5 + ScreenUtils.dp2px(84);
        subPagerParams.width = ScreenUtils.getScreenWidth(getContext());
        subPager.setLayoutParams(subPagerParams);
        // 设置flex展开按钮点击事件
        flexToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    flexLayout.setVisibility(View.GONE);
                    tabList.setVisibility(View.VISIBLE);
                } else {
                    tabList.setVisibility(View.GONE);
                    flexLayout.setVisibility(View.VISIBLE);
                    if ("1".equals(sourceType)) {
                        fillCategoryTags();
                    } else {
                        fillBrandTags();
                    }
                }
                expanded = !expanded;
                // updateHeaderOffset reads measured heights, which only reflect the new visibility
                // after a layout pass. For that reason it is posted 200 ms later instead of run at
                // once.
                headerHandler.sendEmptyMessageDelayed(0, 200);
            }
        });
    }

    /**
     * Message 0 recomputes the header height. Posting it with a delay gives the new layout time to
     * be measured.
     */
    private Handler headerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    updateHeaderOffset();
                    break;
                }
            }
        }
    };

    /**
     * 更新头部偏移量
     */
    void updateHeaderOffset() {
        // Adds up the heights of the visible header parts. Example: banner 540 plus brand area
        // 600, with a collapsed category area and dp2px at 3x, adds 108+48+123 for 1419. The same
        // pass also sets the toggle icon, and goodsAdapter must already exist.
        int headerHeight = 0;
        if (bannerLayout.getVisibility() == View.VISIBLE) {
            headerHeight += bannerLayout.getMeasuredHeight();
        }
        if (brandLayout.getVisibility() == View.VISIBLE) {
            headerHeight += brandLayout.getMeasuredHeight();
        }
        if (categoryLayout.getVisibility() == View.VISIBLE) {
            headerHeight += ScreenUtils.dp2px(36); // 分类选择tab
            headerHeight += ScreenUtils.dp2px(16); // 分类选择tab topMargin
            if (!expanded) {
                toggleIcon.setImageResource(R.mipmap.category_close);
                headerHeight += ScreenUtils.dp2px(41); // 分类展开按钮高度
            } else {
                toggleIcon.setImageResource(R.mipmap.category_open);
                headerHeight += flexLayout.getMeasuredHeight(); // 标签区域高度
                ScreenUtils.log("applog", "实际measureHeight = " + flexLayout.getMeasuredHeight());
            }
        }
        // The adapter receives the total, and item 0 is redrawn so the header item takes the new
        // height.
        goodsAdapter.setHeaderHeight(headerHeight);
        goodsAdapter.notifyItemChanged(0);
    }

    /**
     * Last touch position. It is updated on every move, so each move measures only the distance
     * since the previous event.
     */
    private float downX;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float d_x = Math.abs(ev.getX() - downX);
                float d_y = Math.abs(ev.getY() - downY);
                // Only moves that are more vertical than horizontal count. When dx is 0 and dy is
                // not, the ratio is infinite and passes; when both are 0, it is NaN and fails.
                if (d_y / d_x > 1) {
                    int offset = (int) (ev.getY() - downY);
                    // Example: a 30 px drag down gives offset 30, and scrollBy(0, -30) scrolls the
                    // list back toward its top.
                    goodsList.scrollBy(0, -offset);
                }
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
        }
        // The event still goes on to the normal dispatch, so the views get it after the manual
        // scroll as well.
        return super.dispatchTouchEvent(ev);
    }

    private void loadBanners() {
        // Request type 0. Its success starts the first goods load.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "bannerImages"), this, 0).send();
    }

    private void loadGoods(int requestType) {
        // Posts the search with the JSON body from buildGoodsParams. The type is 1 for a first
        // page and 2 for a further page.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/search/", "GetGoodsList"), buildGoodsParams(), this, requestType).send();
    }

    public String buildGoodsParams() {
        // If building the JSON throws, the body sent is this empty string.
        String result = "";
        try {
            JSONObject jsonO = new JSONObject();
            jsonO.put("searchKey", "");
            jsonO.put("pageIndex", pageIndex);
            // Page size is sent as "20". The has-more checks in onSuccess compare totals against
            // the same 20, so the two must change together.
            jsonO.put("pageSize", "20");
            jsonO.put("brandNames", brandName == null ? "" : brandName);
            // The chosen category's id comes first, then the categoryId extra, then an empty
            // string.
            jsonO.put("categoryId", selectedCategory == null ? (categoryId == null ? "" : categoryId) : selectedCategory.getId());
            jsonO.put("groupIds", country == null ? "" : country.getId());
            jsonO.put("sourceTypes", "1|2");
            jsonO.put("androidNew", true);
            ScreenUtils.log("applog", jsonO.toString());
            result = jsonO.toString();
        } catch (Exception ignored) {
        }
        return result;
    }

    @Override
    public void onSuccess(JSONObject data, int requestType) {
        // Both the refresh indicator and the loading dialog are closed for every response type
        // before the branch.
        refreshLayout.refreshComplete();
        loadingDialog.dismiss();
        switch (requestType) {
            case 0: {
                ResultListBean response = (ResultListBean) ResponseParser.parseByType(data, 55);
                // When the code is not "0", the goods request is never made and only the loading
                // state changes.
                if ("0".equals(response.getRetCode())) {
                    bannerList = response.getListBean();
                    // Filtering happens before the goods load so that the adapter and the scroll
                    // offsets only see the kept banners.
                    removeNonBannerItems();
                    loadGoods(1);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            }
            case 1: {
                ResultSingleBean response = (ResultSingleBean) ResponseParser.parseByType(data, 32);
                if (response.getRetCode().equals("0")) {
                    searchResult = (SearchGoodsListBean) response.getRetObj();
                    // Only the first successful page fills categories. Later searches narrowed by
                    // category or brand keep the first list.
                    if (categories == null) {
                        categories = new ArrayList<>();
                        for (int i = 0; i < searchResult.getCategory().size(); i++) {
                            if (searchResult.getCategory().get(i).getLevel() == 3)
                                categories.add(searchResult.getCategory().get(i));
                        }
                    }
                    // brandBase is only created when the result has brands; otherwise it stays
                    // null and the brand pager is hidden in category mode.
                    if (brandBase == null && searchResult.getBrandInfoList().size() > 0) {
                        brandBase = new BrandBaseBean();
                        brandBase.setBrandInfoList(searchResult.getBrandInfoList());
                    }
                    if (categoryBase == null && categories.size() > 0) {
                        categoryBase = new CategoryBaseBean();
                        categoryBase.setCategoryList(categories);
                    }
                    // 更新list
                    goodsAdapter = new GlobalGoodsAdapter(bannerList, categories, searchResult, selectedCategory, brandBase, brandName, layoutManager, this, getSupportFragmentManager(), country == null);
                    // First page only. A page size of 20 at least equal to the total means
                    // everything fits on this page. Example: totals of 12 and 20 give no more
                    // pages, while a total of 21 still reports more.
                    if (Integer.valueOf("20") >= searchResult.getPageInfo().getTotal()) {
                        goodsAdapter.setHasMore(false);
                    } else {
                        goodsAdapter.setHasMore(true);
                    }
                    loadingView.setLoadingState(4);
                    goodsAdapter.setOnItemClickListener(goodsClickListener);
                    goodsList.setAdapter(goodsAdapter);
                    // Header height is recomputed after the filter widgets below are rebuilt and
                    // measured.
                    headerHandler.sendEmptyMessageDelayed(0, 200);
                    refreshFilters();
                    // Moves the list so the tab strip is in view after a pick. Example: on a 1080
                    // px screen with banners and a brand area, the offset is -540 minus the brand
                    // area height minus dp2px(35). Without banners, the 540 term becomes 0.
                    if (scrollMode == 1 && "1".equals(sourceType)) {
                        if (brandBase != null) {
                            layoutManager.scrollToPositionWithOffset(0, -(bannerList.size() == 0 ? 0 : ScreenUtils.getScreenWidth(getContext()) / 2) - brandLayout.getMeasuredHeight() - ScreenUtils.dp2px(35));
                        } else {
                            layoutManager.scrollToPositionWithOffset(0, -(bannerList.size() == 0 ? 0 : ScreenUtils.getScreenWidth(getContext()) / 2) - ScreenUtils.dp2px(30));
                        }
                    } else if (scrollMode == 2 && !"1".equals(sourceType)) {
                        if (categoryBase != null) {
                            layoutManager.scrollToPositionWithOffset(0, -(bannerList.size() == 0 ? 0 : ScreenUtils.getScreenWidth(getContext()) / 2) - brandLayout.getMeasuredHeight() - ScreenUtils.dp2px(35));
                        } else {
                            layoutManager.scrollToPositionWithOffset(0, -(bannerList.size() == 0 ? 0 : ScreenUtils.getScreenWidth(getContext()) / 2) - ScreenUtils.dp2px(30));
                        }
                    } else if (scrollMode == -1) {
                        // The first load (scrollMode -1) stays at the top.
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    } else {
                        // A pick that does not match the current mode scrolls only past the
                        // banner.
                        layoutManager.scrollToPositionWithOffset(0, -(bannerList.size() == 0 ? 0 : ScreenUtils.getScreenWidth(getContext()) / 2));
                    }
                } else {
                    // A failed code only shows the error state when there is no list on screen
                    // yet.
                    if (goodsAdapter == null || goodsAdapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(2);
                    }
                }
                break;
            }
            case 2: {
                ResultSingleBean response = (ResultSingleBean) ResponseParser.parseByType(data, 32);
                if (response.getRetCode().equals("0")) {
                    SearchGoodsListBean result = (SearchGoodsListBean) response.getRetObj();
                    // Page N has more when 20*N is below the total. With a total of 55, page 2
                    // gives 40, which is below 55, so there are more; page 3 gives 60, so there
                    // are none.
                    if (Integer.valueOf("20") * pageIndex >= result.getPageInfo().getTotal()) {
                        goodsAdapter.setHasMore(false);
                    } else {
                        goodsAdapter.setHasMore(true);
                    }
                    // Merges the new page into the searchResult object the adapter was built with,
                    // instead of building a new adapter as a first-page load does.
                    searchResult.getPageInfo().addPager(result.getPageInfo());
                    goodsAdapter.refresh();
                    headerHandler.sendEmptyMessageDelayed(0, 200);
                } else {
                    // Takes back the increment from onLoadMore, so the next load-more asks for the
                    // same page again.
                    pageIndex--;
                    goodsAdapter.setLoading(false);
                }
                break;
            }
        }
    }

    @Override
    public void onError(String message, int requestType) {
        refreshLayout.refreshComplete();
        loadingDialog.dismiss();
        switch (requestType) {
            case 0: {
                loadingView.setLoadingState(1);
                CustomToast.showToast(message, GlobalActivity.this);
                break;
            }
            case 1: {
                // A failed first page keeps the current list when one exists and only shows a
                // toast.
                if (goodsAdapter == null || goodsAdapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(message, GlobalActivity.this);
                break;
            }
            case 2: {
                // Same rollback as a failed code in onSuccess, so the failed page can be retried.
                pageIndex--;
                goodsAdapter.setLoading(false);
                goodsAdapter.refresh();
                break;
            }
        }
    }

    /**
     * 刷新筛选数据
     */
    private void refreshFilters() {
        // Needs searchResult and categories, so it only runs after a successful first-page
        // response. Without banners, the whole banner area is hidden.
        if (bannerList != null && bannerList.size() != 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            BannerAdapter adapter = new BannerAdapter(bannerList, getSupportFragmentManager());
            bannerPager.setAdapter(adapter);
            // The offscreen limit equals the page count, so every banner page stays created.
            bannerPager.setOffscreenPageLimit(adapter.getCount());
            bannerIndicator.setViewPager(bannerPager);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // This local manager hides the grid field of the same name and only serves the tab strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabList.setLayoutManager(layoutManager);

        if ("1".equals(sourceType)) {
            // 初始化筛选器分类集合
            int selectCategoryIndex = 0;
            if (selectedCategory != null) {
                for (int i = 0; i < categories.size(); i++) {
                    if (selectedCategory.getId().equals(categories.get(i).getId()))
                        selectCategoryIndex = i;
                }
            }
            // 更新分类选择器
            tab1Text.setText("热卖品牌");
            tab2Text.setText("热卖分类");
            GlobalCategoryAdapter categoryAdapter = new GlobalCategoryAdapter(categories, selectedCategory);
            categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    onCategorySelected(position);
                }
            });
            tabList.setAdapter(categoryAdapter);
            // Scrolling only happens with items present, so an empty adapter never gets a
            // position.
            if (categories.size() > 0) {
                tabList.scrollToPosition(selectCategoryIndex);
            }
            // 更新品牌选择器
            if (brandBase != null) {
                brandLayout.setVisibility(View.VISIBLE);
                BrandAdapter adapter = new BrandAdapter(getSupportFragmentManager(), brandBase);
                subPager.setAdapter(adapter);
                subIndicator.setViewPager(subPager);
            } else {
                brandLayout.setVisibility(View.GONE);
            }
            // 分类列表不为空的情况下，展现分类选择器
            if (categories.size() == 0) {
                categoryLayout.setVisibility(View.GONE);
            } else {
                categoryLayout.setVisibility(View.VISIBLE);
            }
            // 品牌label标记
            if (StringUtils.isEmpty(brandName)) {
                selectedText.setVisibility(View.GONE);
            } else {
                selectedText.setVisibility(View.VISIBLE);
                selectedText.setText(" - " + brandName);
            }
            // Rebuilds the tags every time, so they match the new selection even while collapsed.
            fillCategoryTags();
        } else {
            // In brand mode, brandBase is created even when the brand list is empty, so the calls
            // below always have a list to read.
            if (brandBase == null) {
                brandBase = new BrandBaseBean();
                brandBase.setBrandInfoList(searchResult.getBrandInfoList());
            }
            // 初始化品牌选择器
            int selectBrandIndex = 0;
            if (selectedBrand != null) {
                for (int i = 0; i < brandBase.getBrandInfoList().size(); i++) {
                    if (selectedBrand.getId().equals(brandBase.getBrandInfoList().get(i).getId()))
                        selectBrandIndex = i;
                }
            }
            // 更新品牌选择器
            tab1Text.setText("热卖分类");
            tab2Text.setText("热卖品牌");
            GoodsBrandAdapter brandAdapter = new GoodsBrandAdapter(brandBase.getBrandInfoList(), selectedBrand);
            brandAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    onBrandSelected(position);
                }
            });
            tabList.setAdapter(brandAdapter);
            if (brandAdapter.getItemCount() > 0) {
                tabList.scrollToPosition(selectBrandIndex);
            }
            // 更新分类选择器
            if (categoryBase != null) {
                brandLayout.setVisibility(View.VISIBLE);
                CategoryPageAdapter adapter = new CategoryPageAdapter(getSupportFragmentManager(), categoryBase);
                subPager.setAdapter(adapter);
                subIndicator.setViewPager(subPager);
            } else {
                brandLayout.setVisibility(View.GONE);
            }
            // 分类列表不为空的情况下，展现分类选择器
            if (categories.size() == 0) {
                categoryLayout.setVisibility(View.GONE);
            } else {
                categoryLayout.setVisibility(View.VISIBLE);
            }
            // 分类label标记
            if (selectedCategory == null) {
                selectedText.setVisibility(View.GONE);
            } else {
                selectedText.setVisibility(View.VISIBLE);
                selectedText.setText(" - " + selectedCategory.getName());
            }
            fillBrandTags();
        }
    }

    /**
     * 去除list中typeId不为3的元素
     */
    private void removeNonBannerItems() {
        // Entries are first collected and then removed with removeAll, because removing while
        // looping by index would skip the entry after each removal. Example: typeIds 3, 1, 3 keep
        // the first and third. Every entry must be a BannerBean or the cast fails.
        if (bannerList != null) {
            List<BaseBean> remove = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                if (((BannerBean) bannerList.get(i)).getTypeId() != 3) {
                    remove.add(bannerList.get(i));
                }
            }
            bannerList.removeAll(remove);
        }
    }

    /**
     * 点击分类
     */
    public void onCategorySelected(int position) {
        // Marks the pick as a category pick for the scroll step in onSuccess. The dialog shown
        // here closes on that request's success or error.
        scrollMode = 1;
        loadingDialog.show();
        selectedCategory = categories.get(position);
        pageIndex = 1;
        loadGoods(1);
    }

    /**
     * 点击品牌
     */
    public void onBrandSelected(int position) {
        scrollMode = 2;
        loadingDialog.show();
        // The brand object is kept for highlighting, and its name becomes the brandNames filter on
        // the page-1 reload.
        selectedBrand = brandBase.getBrandInfoList().get(position);
        brandName = brandBase.getBrandInfoList().get(position).getName();
        pageIndex = 1;
        loadGoods(1);
    }

    /**
     * 填充分类标签
     */
    public void fillCategoryTags() {
        flexLayout.removeAllViews();
        // Totals the byte length of all names in the platform's default charset. With UTF-8, four
        // two-character Chinese names come to 4*6 = 24 bytes.
        int nameLength = 0;
        for (int i = 0; i < categories.size(); i++) {
            nameLength += categories.get(i).getName().getBytes().length;
        }
        // Below 40 bytes, the toggle is hidden and no tags are added, since everything fits on one
        // line.
        if (nameLength < 40) {// 一行排不满
            flexToggle.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < categories.size(); i++) {
                View item = LayoutInflater.from(getContext()).inflate(R.layout.item_fl_category, null, false);
                TextView text = (TextView) item.findViewById(R.id.tv_category);
                RelativeLayout mainLayout = (RelativeLayout) item.findViewById(R.id.ll_main);
                LinearLayout line = (LinearLayout) item.findViewById(R.id.ll_bottom);
                text.setText(categories.get(i).getName());
                if (selectedCategory == null) {
                    line.setVisibility(View.GONE);
                    text.setTextColor(Color.parseColor("#666666"));
                } else if (selectedCategory.getId().equals(categories.get(i).getId())) {
                    line.setVisibility(View.VISIBLE);
                    text.setTextColor(Color.parseColor("#E5004b"));
                    // Underline width is dp2px(7) per byte of the name. A two-character Chinese
                    // name of 6 bytes gives dp2px(7)*6.
                    ViewGroup.LayoutParams params = line.getLayoutParams();
                    int per = ScreenUtils.dp2px(7);
                    params.width = per * categories.get(i).getName().getBytes().length;
                    params.height = ScreenUtils.dp2px(2);
                    line.setLayoutParams(params);
                } else {
                    line.setVisibility(View.GONE);
                    text.setTextColor(Color.parseColor("#666666"));
                }
                // Measuring with UNSPECIFIED gives the text's natural width before layout. The tag
                // box is then set to that width plus dp2px(16), with a height of dp2px(30).
                text.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int textWidth = text.getMeasuredWidth();
                ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
                params.width = textWidth + ScreenUtils.dp2px(16);
                params.height = ScreenUtils.dp2px(30);
                mainLayout.setLayoutParams(params);
                // Copies the index into a final local so each click listener selects its own tag.
                final int position = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCategorySelected(position);
                    }
                });
                flexLayout.addView(item);
                ScreenUtils.log("applog", categories.get(i).getName());
            }
        }
    }

    /**
     * 填充品牌标签
     */
    public void fillBrandTags() {
        // Same sizing and highlighting rules as fillCategoryTags, applied to brands. brandBase
        // must not be null here.
        flexLayout.removeAllViews();
        int nameLength = 0;
        for (int i = 0; i < brandBase.getBrandInfoList().size(); i++) {
            nameLength += brandBase.getBrandInfoList().get(i).getName().getBytes().length;
        }
        if (nameLength < 40) {// 一行排不满
            flexToggle.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < brandBase.getBrandInfoList().size(); i++) {
                View item = LayoutInflater.from(getContext()).inflate(R.layout.item_fl_category, null, false);
                TextView text = (TextView) item.findViewById(R.id.tv_category);
                LinearLayout line = (LinearLayout) item.findViewById(R.id.ll_bottom);
                RelativeLayout mainLayout = (RelativeLayout) item.findViewById(R.id.ll_main);
                text.setText(brandBase.getBrandInfoList().get(i).getName());
                if (selectedBrand == null) {
                    line.setVisibility(View.GONE);
                    text.setTextColor(Color.parseColor("#666666"));
                } else if (selectedBrand.getId().equals(brandBase.getBrandInfoList().get(i).getId())) {
                    line.setVisibility(View.VISIBLE);
                    text.setTextColor(Color.parseColor("#E5004b"));
                    ViewGroup.LayoutParams params = line.getLayoutParams();
                    int per = ScreenUtils.dp2px(7);
                    params.width = per * brandBase.getBrandInfoList().get(i).getName().getBytes().length;
                    params.height = ScreenUtils.dp2px(2);
                    line.setLayoutParams(params);
                } else {
                    line.setVisibility(View.GONE);
                    text.setTextColor(Color.parseColor("#666666"));
                }
                text.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int textWidth = text.getMeasuredWidth();
                ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
                params.width = textWidth + ScreenUtils.dp2px(16);
                params.height = ScreenUtils.dp2px(30);
                mainLayout.setLayoutParams(params);
                final int position = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBrandSelected(position);
                    }
                });
                flexLayout.addView(item);
                ScreenUtils.log("applog", brandBase.getBrandInfoList().get(i).getName());
            }
        }
    }


    /**
     * Message 1 comes from every scroll step and sets the drawer controller state to -1. It is
     * skipped until the adapter and its controller exist.
     */
    private Handler adapterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (goodsAdapter != null && goodsAdapter.drawerController != null)
                        goodsAdapter.drawerController.setState(-1);
                    break;
                }
            }
        }
    };

    /**
     * Position indexes the merged goods list in searchResult, so adapter positions must match that
     * list's order.
     */
    private OnItemClickListener goodsClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            switch (itemView.getId()) {
                case R.id.ll_goods_name:
                    // The first mandated package id is passed, or an empty string when the goods
                    // item has none.
                    GoodDetailsActivity_.intent(getContext()).goodsId(searchResult.getPageInfo().getList().get(position).getGoodsId()).packageId(searchResult.getPageInfo().getList().get(position).getGoodsPackageMandatedList().size() > 0 ? searchResult.getPageInfo().getList().get(position).getGoodsPackageMandatedList().get(0).getId() : "").start();
                    break;
                // A click on this view opens nothing.
                case R.id.item_goods_activity:

                    break;
                default:
                    GoodDetailsActivity_.intent(getContext()).goodsId(searchResult.getPageInfo().getList().get(position).getGoodsId()).packageId(searchResult.getPageInfo().getList().get(position).getGoodsPackageMandatedList().size() > 0 ? searchResult.getPageInfo().getList().get(position).getGoodsPackageMandatedList().get(0).getId() : "").start();
                    break;
            }
        }
    };
}
