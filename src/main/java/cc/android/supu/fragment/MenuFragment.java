/*
 * Drives a menu screen that shows one of two pull-to-refresh lists: a home list with a banner
 * header and top goods, and a paged goods list with a filter header for category, brand and price.
 * Requests go out through VolleyApiCall with an integer tag, and replies come back to onSuccess or
 * onError, which branch on that tag (0 banner, 1 top goods, 2 first goods page, 3 next goods
 * page). filterType says which of the category filter, the brand filter or the keyword leads a
 * goods request. The grid selections and price bounds in the header narrow that request further.
 * topListShowing picks which layout and list the display helpers act on. initViews must build both
 * headers before the first refresh, and the outside entry points (selectCategory, selectBrand,
 * search) set the filters before they refresh.
 */
package cc.android.supu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.BrandActivity_;
import cc.android.supu.activity.CaptureActivity;
import cc.android.supu.activity.CategoryActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.MenuActivity;
import cc.android.supu.activity.SearchActivity_;
import cc.android.supu.adapter.BannerAdapter;
import cc.android.supu.adapter.BaseBeanAdapter;
import cc.android.supu.adapter.BrandSelectAdapter;
import cc.android.supu.adapter.CategoryGridAdapter;
import cc.android.supu.adapter.GoodsListViewAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.db.CatalogData;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.GoodsBaseBean;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;
import cc.android.supu.view.MyGridView;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshStickyListView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 *         菜单栏的Fragment
 */

@EFragment(R.layout.menu_fragment)
public class MenuFragment extends BaseFragment implements ApiCall.ResultCallback {
	/**
	 * Full category list behind the category grid; clicks index into it by position, so it is
	 * reassigned together with the grid adapter.
	 */
	List<CategoryDetailBean> categoryDetails;
	CategoryDetailBean selectedCategory;
	CategoryGridAdapter categoryAdapter;
	List<BrandDetailBean> brandList;
	BrandDetailBean selectedBrand;
	BrandSelectAdapter brandAdapter;
	BaseBeanAdapter topListAdapter;
	List<BaseBean> topList;
	GoodsListViewAdapter goodsListAdapter;
	/**
	 * Latest page-1 goods result; tag-3 pages are appended to it, and pull-up reads its page
	 * index.
	 */
	GoodsListBean goodsList;
	String searchKeyword, lastSearchKeyword;
	@ViewById(R.id.menu_fragment_top)
	LinearLayout topLayout;

	@ViewById(R.id.menu_fragment_toplist)
	PullToRefreshStickyListView topListView;
	StickyListHeadersListView topStickyList;

	@ViewById(R.id.menu_fragment_category)
	LinearLayout categoryLayout;

	@ViewById(R.id.menu_fragment_categorylist)
	PullToRefreshStickyListView categoryListView;
	StickyListHeadersListView categoryStickyList;

	@ViewById(R.id.menu_fragment_err)
	RelativeLayout errorLayout;

	@ViewById(R.id.menu_fragment_zx)
	Button scanButton;

	// Banner
	View bannerView;
	ViewPager bannerPager;
	PageIndicator bannerIndicator;
	BannerAdapter bannerAdapter;
	List<BaseBean> bannerList;
	

	// 搜索界面
	RelativeLayout searchLayout;
	// 搜索时价格
	EditText fromPriceEdit;
	EditText toPriceEdit;

	// 分类
	TextView categoryMoreText;
	TextView selectedCategoryText;
	// 品牌
	TextView brandMoreText;
	TextView selectedBrandText;

	// 分类网格
	MyGridView categoryGrid;

	// 品牌网格
	MyGridView brandGrid;

	// 分类品牌布局
	LinearLayout categoryFilterLayout;
	LinearLayout brandFilterLayout;

	// 搜索界面
	View searchHeaderView = null;

	/**
	 * Category and brand chosen from outside through selectCategory or selectBrand, apart from the
	 * header grid choices in selectedCategory and selectedBrand; requests combine both kinds.
	 */
	CategoryDetailBean categoryFilter = null;
	BrandDetailBean brandFilter = null;
	/**
	 * Page sent with each goods request; set just before every request is issued.
	 */
	int pageNumber = 1;
	/**
	 * Price bounds sent with goods requests; they change only when MoneyFormat.isValidRange
	 * accepts the header input, and header resets clear them.
	 */
	String minPrice = "", maxPrice = "";

	/**
	 * True while the home list is shown, false while the goods list is shown.
	 */
	boolean topListShowing = true;

	// 1-分类，2-品牌，3-关键字
	int filterType = 1;

	/**
	 * The headers are built before addHeaderView needs them, and the home refresh starts last,
	 * once both lists are set up.
	 */
	@AfterViews
	void initViews() {

		// TopList
		topStickyList = topListView.getRefreshableView();
		topStickyList.setDividerHeight(0);

		topListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyListHeadersListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<StickyListHeadersListView> refreshView) {
				// A pull-down on the home list reloads the banner (tag 0) and the top goods (tag
				// 1) together.
				requestHomeData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<StickyListHeadersListView> refreshView) {
			}
		});

		// The home list only refreshes by pulling down and is never paged.
		topListView.setPullRefreshEnabled(true);
		topListView.setPullLoadEnabled(false);
		topListView.setScrollLoadEnabled(false);

		// CategoryList
		categoryStickyList = categoryListView.getRefreshableView();
		categoryStickyList.setDividerHeight(0);

		categoryListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyListHeadersListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<StickyListHeadersListView> refreshView) {
						
						// Pull-down restarts at page 1 with tag 2, which replaces the adapter in
						// onSuccess.
						pageNumber = 1;
						requestGoodsList(2);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<StickyListHeadersListView> refreshView) {

						// Pull-up asks for the page after the last one loaded, with tag 3 so
						// onSuccess appends. It reads goodsList from an earlier successful tag-2
						// result.
						pageNumber = Integer.parseInt(goodsList.getPageInfo().getPageIndex()) + 1;
						requestGoodsList(3);
					}
				});

		// Only the goods list has scroll loading turned on, because it is the paged one.
		categoryListView.setPullRefreshEnabled(true);
		categoryListView.setPullLoadEnabled(false);
		categoryListView.setScrollLoadEnabled(true);

		// 显示Banner
		initBanner();
		// The banner is a non-selectable header at list position 0, so position 1 is the first
		// data row.
		topStickyList.addHeaderView(bannerView, null, false);

		// 初始化搜索Header
		updateSearchHeader(0);
		// The search header also sits at position 0 of the goods list.
		categoryStickyList.addHeaderView(searchHeaderView, null, false);

		// 数据请求
		topListView.doPullRefreshing(true, 500);

	}

	// 置顶商品列表ItemClick
	@ItemClick(R.id.list_toplist_item)
	void onTopGoodsClick(GoodsBaseBean bean) {
		// Opens the detail screen for the tapped goods, keyed by its SN.
		GoodDetailsActivity_.intent(getActivity()).goodsCode(bean.getGoodsSN()).start();
	}

	// 商品分类列表ItemClick
	@ItemClick(R.id.list_category_item)
	void onCategoryGoodsClick(GoodsBaseBean bean) {

		GoodDetailsActivity_.intent(getActivity()).goodsCode(bean.getGoodsSN()).start();
	}

	/**
	 * Casts the host to MenuActivity, so the fragment must live in one. The banner is added as an
	 * ignored view so swipes on it reach the pager and not the sliding menu.
	 */
	void initBanner() {
		bannerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.banner, null);
		MenuActivity mainActivity = (MenuActivity) getActivity();
		mainActivity.getSlidingMenu().addIgnoredView(bannerView);

		bannerPager = (ViewPager) bannerView.findViewById(R.id.banner_pager);
		bannerIndicator = (CirclePageIndicator) bannerView
				.findViewById(R.id.banner_indicator);

		ViewGroup.LayoutParams vp = bannerPager.getLayoutParams();
		// Height is 34/72 of the screen width; with integer math a 1080 px wide screen gives
		// 1080*34/72 = 510 px.
		vp.height = ScreenUtils.getScreenWidth(getActivity()) * 34 / 72;
		vp.width = ScreenUtils.getScreenWidth(getActivity());
		bannerPager.setLayoutParams(vp);
	}

	/**
	 * 更新搜索框，0-初始化，1-隐藏分类，2-隐藏品牌，3-都显示
	 * 
	 * @param type
	 */
	void updateSearchHeader(int type) {
		// type: 0-初始化，1-隐藏分类，2-隐藏品牌，3-都显示
		switch (type) {
		// Type 0 builds the header views once; types 1 to 3 use those fields, so type 0 must have
		// run first, which initViews does.
		case 0:
			searchHeaderView = LayoutInflater.from(getActivity()).inflate(
					R.layout.banner_search, null);
			categoryFilterLayout = (LinearLayout) searchHeaderView
					.findViewById(R.id.banner_search_pinlei);
			brandFilterLayout = (LinearLayout) searchHeaderView
					.findViewById(R.id.banner_search_pinpai);

			// 搜索按钮
			searchLayout = (RelativeLayout) searchHeaderView
					.findViewById(R.id.banner_search_search);
			searchLayout.setOnClickListener(new ButtonClickListener());
			fromPriceEdit = (EditText) searchHeaderView
					.findViewById(R.id.banner_search_fromPrice);
			toPriceEdit = (EditText) searchHeaderView
					.findViewById(R.id.banner_search_toPrice);

			// 分类
			categoryMoreText = (TextView) searchHeaderView
					.findViewById(R.id.banner_search_pinleiMore);
			selectedCategoryText = (TextView) searchHeaderView
					.findViewById(R.id.banner_search_pinleiSel);
			categoryMoreText.setOnClickListener(new ButtonClickListener());

			// 品牌
			brandMoreText = (TextView) searchHeaderView
					.findViewById(R.id.banner_search_pinpaiMore);
			selectedBrandText = (TextView) searchHeaderView
					.findViewById(R.id.banner_search_pinpaiSel);
			brandMoreText.setOnClickListener(new ButtonClickListener());

			// 分类网格
			categoryGrid = (MyGridView) searchHeaderView
					.findViewById(R.id.banner_search_pinleiGriView);
			categoryGrid.setOnItemClickListener(new GridItemClickListener());

			// 品牌网格
			brandGrid = (MyGridView) searchHeaderView
					.findViewById(R.id.banner_search_pinpaiGriView);
			brandGrid.setOnItemClickListener(new GridItemClickListener());

			updateCategoryGrid();
			updateBrandGrid();
			break;
		case 1:
			// Type 1 comes from a category chosen outside: the category row is hidden and the
			// brand grid is rebuilt from categoryFilter.
			categoryFilterLayout.setVisibility(View.GONE);
			brandFilterLayout.setVisibility(View.VISIBLE);
			updateBrandGrid();
			break;
		case 2:
			// Type 2 mirrors type 1 for a brand chosen outside: the brand row is hidden and the
			// category grid is rebuilt from brandFilter.
			categoryFilterLayout.setVisibility(View.VISIBLE);
			brandFilterLayout.setVisibility(View.GONE);
			updateCategoryGrid();
			break;
		case 3:
			categoryFilterLayout.setVisibility(View.VISIBLE);
			brandFilterLayout.setVisibility(View.VISIBLE);
			updateCategoryGrid();
			updateBrandGrid();
			break;
		default:
			break;
		}

		// 初始化搜索条件
		selectedCategory = null;
		selectedCategory = null;
		// Clears both grid selections and their labels; this needs categoryAdapter and
		// brandAdapter, which the grid updates above have just created.
		applyFilter(null);
		minPrice = "";
		maxPrice = "";
		fromPriceEdit.setText("");
		toPriceEdit.setText("");
	}

	// 请求首页数据
	private void requestHomeData() {
		// 请求Banner列表
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "GetPicList"), this, 0).send();

		// 请求置顶商品列表
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "GetIndexTopGoods"), this, 1).send();

	}

	// 请求商品列表
	private void requestGoodsList(int value) {
		// Builds a GetGoodsList call whose parameters depend on filterType; value becomes the
		// reply tag, where 2 replaces the list and 3 appends to it.
		VolleyApiCall task = null;
		switch (filterType) {
		case 1:
			// Category mode: the category comes from categoryFilter, which selectCategory sets
			// before any refresh, and the brand from the grid choice, or "" if none.
			task = new VolleyApiCall(ApiEndpoints.buildMobileUrl("product/", "GetGoodsList"),
					ApiEndpoints.legacyGoodsListParams(pageNumber, "", "",
							categoryFilter.getCategoryID(),
							(selectedBrand == null) ? "" : selectedBrand
									.getBrandID(), minPrice, maxPrice, "", ""),
					this, value);
			break;
		case 2:
			// Brand mode: the brand comes from brandFilter and the category from the grid choice.
			task = new VolleyApiCall(ApiEndpoints.buildMobileUrl("product/", "GetGoodsList"),
					ApiEndpoints.legacyGoodsListParams(pageNumber, "", "",
							(selectedCategory == null) ? ""
									: selectedCategory.getCategoryID(),
							brandFilter.getBrandID(), minPrice, maxPrice, "", ""),
					this, value);
			break;
		case 3:
			// Keyword mode: the keyword goes with both grid choices; search has cleared the
			// outside filters.
			task = new VolleyApiCall(ApiEndpoints.buildMobileUrl("product/", "GetGoodsList"),
					ApiEndpoints.legacyGoodsListParams(pageNumber, "", searchKeyword,
							(selectedCategory == null) ? ""
									: selectedCategory.getCategoryID(),
							(selectedBrand == null) ? "" : selectedBrand
									.getBrandID(), minPrice, maxPrice, "", ""),
					this, value);
			break;
		default:
			break;
		}

		task.send();
	}

	protected void showContentView() {
		errorLayout.setVisibility(View.GONE);
		if (topListShowing) {
			topLayout.setVisibility(View.VISIBLE);
			categoryLayout.setVisibility(View.GONE);
		} else {
			categoryLayout.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Also ends the pull animations of the active list; moreFlag tells that list whether another
	 * page may follow.
	 */
	protected void finishRefresh(boolean moreFlag) {
		errorLayout.setVisibility(View.GONE);
		if (topListShowing) {
			topLayout.setVisibility(View.VISIBLE);
			categoryLayout.setVisibility(View.GONE);
			topListView.onPullDownRefreshComplete();
			topListView.onPullUpRefreshComplete();
			topListView.setHasMoreData(moreFlag);
		} else {
			categoryLayout.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.GONE);
			categoryListView.onPullDownRefreshComplete();
			categoryListView.onPullUpRefreshComplete();
			categoryListView.setHasMoreData(moreFlag);
		}
	}

	/**
	 * Shows only the error layout and ends the active list's pull animations, leaving its
	 * more-data flag set to true.
	 */
	protected void showError() {
		errorLayout.setVisibility(View.VISIBLE);
		topLayout.setVisibility(View.GONE);
		categoryLayout.setVisibility(View.GONE);
		if (topListShowing) {
			topListView.onPullDownRefreshComplete();
			topListView.onPullUpRefreshComplete();
			topListView.setHasMoreData(true);
		} else {
			categoryListView.onPullDownRefreshComplete();
			categoryListView.onPullUpRefreshComplete();
			categoryListView.setHasMoreData(true);
		}
	}

	@Click({ R.id.menu_fragment_zx, R.id.menu_fragment_search_btn,
			R.id.menu_fragment_err })
	protected void onViewClick(View v) {
		switch (v.getId()) {

		// 扫描
		case R.id.menu_fragment_zx:
			startActivity(new Intent(getActivity(), CaptureActivity.class));
			getActivity().overridePendingTransition(R.anim.down_push_new_in,
					R.anim.down_push_old_out);
			break;

		// 搜索
		case R.id.menu_fragment_search_btn:
			// Request code 100 is handled by onSearchResult.
			SearchActivity_.intent(this).startForResult(100);
			getActivity().overridePendingTransition(R.anim.down_push_new_in,
					R.anim.down_push_old_out);
			break;

		// 重试商品列表请求
		case R.id.menu_fragment_err:
			// Tapping the error layout retries by pulling the active list, whose listener then
			// calls requestHomeData or requestGoodsList(2).
			showContentView();
			if (topListShowing) {
				topListView.doPullRefreshing(true, 500);
			} else {
				categoryListView.doPullRefreshing(true, 500);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onSuccess(JSONObject result, int tag) {
		switch (tag) {
		case 0:
			// 请求Banner列表
			ResultListBean bannerList = (ResultListBean) ResponseParser.parseByType(result, 55);
			// Only retCode "0" installs a banner; any other code leaves the old banner in place.
			if ("0".equals(bannerList.getRetCode())) {
				this.bannerList = bannerList.getListBean();
				bannerAdapter = new BannerAdapter(this.bannerList,
						getFragmentManager());
				bannerPager.setAdapter(bannerAdapter);
				bannerIndicator.setViewPager(bannerPager);
				bannerIndicator.setCurrentItem(0);
			}
			break;
		case 1:

			// 请求置顶商品列表

			ResultListBean topListTmp = (ResultListBean) ResponseParser.parseByType(result, 117);

			if ("0".equals(topListTmp.getRetCode())) {
				// The home list is never paged, so it always reports no more data.
				finishRefresh(false);
				topList = topListTmp.getListBean();
				// The fragment can be detached by the time the reply arrives; the adapter is only
				// set while an activity is attached.
				if (getActivity() != null) {
					topListAdapter = new BaseBeanAdapter(getActivity(), topList);
					topStickyList.setAdapter(topListAdapter);
				}
			} else {
				showError();
			}

			break;
		case 2:

			ResultSingleBean goodsListTmp1 = (ResultSingleBean) ResponseParser.parseByType(
					result, 82);

			if ("0".equals(goodsListTmp1.getRetCode())) {

				GoodsListBean goods1 = (GoodsListBean) goodsListTmp1.getRetObj();

				// A page with fewer than 20 items, or with no list, counts as the last one: 13
				// items gives finishRefresh(false), 20 items gives true.
				if ((goods1.getGoodsList() == null)
						|| (Integer.valueOf("20").intValue() > goods1
								.getGoodsList().size())) {
					finishRefresh(false);
				} else {
					finishRefresh(true);
				}

				if ((goods1.getGoodsList() == null)
						|| (goods1.getGoodsList().size() == 0)) {
					showInfo("未找到符合条件的商品！");
				}

				// Replaces any earlier result; later tag-3 pages are appended to this object.
				goodsList = goods1;
				if (getActivity() != null) {
					goodsListAdapter = new GoodsListViewAdapter(getActivity(),
							goodsList, buildSearchDescription());
					categoryStickyList.setAdapter(goodsListAdapter);
					// Selecting position 1 moves the list to the first goods row after the search
					// header.
					categoryStickyList.setSelection(1);
				}
			} else if ("10001".equals(goodsListTmp1.getRetCode())) {
				finishRefresh(false);
				showInfo("未找到符合条件的商品！");
				goodsList = null;
				if (getActivity() != null) {
					goodsListAdapter = new GoodsListViewAdapter(getActivity(),
							goodsList, buildSearchDescription());
					categoryStickyList.setAdapter(goodsListAdapter);
					categoryStickyList.setSelection(1);
				}
			} else {
				showError();
			}

			break;
		case 3:

			ResultSingleBean goodsListTmp2 = (ResultSingleBean) ResponseParser
					.parseByType(result, 82);

			if ("0".equals(goodsListTmp2.getRetCode())) {

				GoodsListBean goods2 = (GoodsListBean) goodsListTmp2.getRetObj();

				// Uses the same 20-item page size as tag 2 to decide whether more pages may
				// follow.
				if (Integer.valueOf("20").intValue() > goods2
						.getGoodsList().size()) {
					finishRefresh(false);
				} else {
					finishRefresh(true);
				}

				// Appends only when a page-1 result exists; copying the new page info lets the
				// next pull-up compute the following index from it.
				if (goodsList != null) {
					goodsList.setPageInfo(goods2.getPageInfo());
					goodsList.addGoodsBeans(goods2.getGoodsList());
					goodsListAdapter.notifyDataSetChanged();
				}
			} else {
				showError();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String error, int tag) {
		switch (tag) {
		case 0:
			// 请求Banner列表
			showInfo(error);
			break;
		case 1:
			showError();
			break;
		case 2:
		case 3:
			ScreenUtils.log("mallapp", error);
			showError();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示置顶商品列表
	 */
	public void showTopList() {
		// Switches back to the home list without reloading it.
		topListShowing = true;
		showContentView();
	}

	public boolean isTopListShowing() {
		return topListShowing;
	}

	/**
	 * 选择分类
	 * 
	 * @param category
	 */
	public void selectCategory(CategoryDetailBean category) {
		// 搜索条件没有变化
		if ((categoryFilter != null)
				&& (categoryFilter.getCategoryID()
						.equals(category.getCategoryID()))
				&& (filterType == 1) && (!topListShowing)) {
			return;
		}

		// filterType and categoryFilter must be set before updateSearchHeader(1), because
		// updateBrandGrid reads categoryFilter to narrow the brands.
		filterType = 1;
		categoryFilter = category;
		updateSearchHeader(1);
		// Clearing the keyword keeps it out of the search description.
		searchKeyword = "";

		// 显示商品列表
		topListShowing = false;
		showContentView();

		// The pull triggers the goods list's pull-down listener, which loads page 1 with tag 2.
		categoryListView.doPullRefreshing(true, 100);

	}

	/**
	 * 选择品牌
	 * 
	 * @param brand
	 */
	public void selectBrand(BrandDetailBean brand) {
		// 搜索条件没有变化
		if ((brandFilter != null)
				&& (brandFilter.getBrandID().equals(brand.getBrandID()))
				&& (filterType == 2) && (!topListShowing)) {
			return;
		}

		// brandFilter must be set before updateSearchHeader(2), because updateCategoryGrid reads
		// it to narrow the categories.
		filterType = 2;
		brandFilter = brand;
		updateSearchHeader(2);
		searchKeyword = "";

		// 显示商品列表
		topListShowing = false;
		showContentView();
		categoryListView.doPullRefreshing(true, 100);
	}

	/**
	 * 按照关键字搜索商品
	 * 
	 * @param keyword
	 */
	public void search(String keyword) {
		// 搜索条件没有变化
		if ((StringUtils.isEmpty(keyword))
				&& (filterType == 3)) {
			// Only an empty keyword in keyword mode is skipped. The same non-empty keyword
			// searches again, and an empty keyword from another mode still switches to keyword
			// mode.
			return;
		}

		filterType = 3;
		searchKeyword = keyword;
		// Both outside filters are cleared first, so updateSearchHeader(3) fills both grids with
		// the unnarrowed lists.
		categoryFilter = null;
		brandFilter = null;
		updateSearchHeader(3);

		// 显示商品列表
		topListShowing = false;
		showContentView();
		categoryListView.doPullRefreshing(true, 100);

	}

	/**
	 * 处理从搜索Activity返回的结果
	 * 
	 * @param resultCode
	 * @param data
	 */
	@OnActivityResult(100)
	void onSearchResult(int resultCode, Intent data) {
		Activity a = getActivity();
		if (resultCode == a.RESULT_OK) {
			// The keyword arrives in the "search" extra of the returned intent.
			search(data.getStringExtra("search"));
		}
	}

	/**
	 * 处理从CategoryActivity返回的结果
	 * 
	 * @param resultCode
	 * @param data
	 */
	@OnActivityResult(110)
	void onCategoryResult(int resultCode, Intent data) {
		Activity a = getActivity();
		if (resultCode == a.RESULT_OK) {
			CategoryDetailBean categoryDetailBean = (CategoryDetailBean) data
					.getExtras().get("bean");
			// Sets the header category choice only; the list is not refreshed until the next
			// search tap or pull-down.
			applyFilter(categoryDetailBean);
		}
	}

	/**
	 * 处理从BrandActivity返回的结果
	 * 
	 * @param resultCode
	 * @param data
	 */
	@OnActivityResult(111)
	void onBrandResult(int resultCode, Intent data) {
		Activity a = getActivity();
		if (resultCode == a.RESULT_OK) {
			BrandDetailBean brandDetailBean = (BrandDetailBean) data
					.getExtras().get("bean");
			// Sets the header brand choice only; as with categories, nothing is requested here.
			applyFilter(brandDetailBean);
		}
	}

	/**
	 * 应用查询条件
	 * 
	 * @param bean
	 */
	public void applyFilter(BaseBean bean) {
		// Dispatches on the runtime type, so any other BaseBean is ignored; null clears both
		// choices. Invalidating the adapters redraws the grid highlight.
		if (bean != null) {
			if (bean instanceof CategoryDetailBean) {
				selectedCategory = (CategoryDetailBean) bean;
				categoryAdapter.setSelectedCategory(selectedCategory);
				categoryAdapter.notifyDataSetInvalidated();
				selectedCategoryText.setText(selectedCategory.getCategoryName());
			}

			else if (bean instanceof BrandDetailBean) {
				selectedBrand = (BrandDetailBean) bean;
				brandAdapter.setSelectedBrand(selectedBrand);
				brandAdapter.notifyDataSetInvalidated();
				selectedBrandText.setText(selectedBrand.getBrandName());
			}
		} else {
			selectedCategory = null;
			categoryAdapter.setSelectedCategory(selectedCategory);
			categoryAdapter.notifyDataSetInvalidated();
			selectedCategoryText.setText("");

			selectedBrand = null;
			brandAdapter.setSelectedBrand(selectedBrand);
			brandAdapter.notifyDataSetInvalidated();
			selectedBrandText.setText("");
		}

	}

	/**
	 * Shows at most 8 categories (13 available gives subList(0, 8), 5 gives all 5), taken from all
	 * categories or from those of brandFilter. The grid gets the sublist, while categoryDetails
	 * keeps the full list; since the sublist starts at 0, click positions still match.
	 */
	private void updateCategoryGrid() {
		if ((brandFilter == null)) {
			int itemCount = 8;
			categoryDetails = CatalogData.getAllCategories();
			categoryAdapter = new CategoryGridAdapter(
					getActivity(),
					categoryDetails.subList(0,
							(categoryDetails.size() > itemCount) ? itemCount
									: categoryDetails.size()),
					null);
			categoryGrid.setAdapter(categoryAdapter);
		} else {
			int itemCount = 8;
			categoryDetails = CatalogData.getCategoriesByBrand(brandFilter.getBrandID());
			categoryAdapter = new CategoryGridAdapter(
					getActivity(),
					categoryDetails.subList(0,
							(categoryDetails.size() > itemCount) ? itemCount
									: categoryDetails.size()),
					null);
			categoryGrid.setAdapter(categoryAdapter);
		}

	}

	/**
	 * Same 8-item cap for brands: with no categoryFilter it uses CatalogData.getBrands(100),
	 * otherwise the brands of that category.
	 */
	private void updateBrandGrid() {
		if ((categoryFilter == null)) {
			int itemCount = 8;
			brandList = CatalogData.getBrands(100);
			brandAdapter = new BrandSelectAdapter(
					getActivity(),
					brandList.subList(0,
							(brandList.size() > itemCount) ? itemCount
									: brandList.size()),
					null);
			brandGrid.setAdapter(brandAdapter);
		} else {
			int itemCount = 8;
			brandList = CatalogData.getBrandsByCategory(categoryFilter.getCategoryID());
			brandAdapter = new BrandSelectAdapter(
					getActivity(),
					brandList.subList(0,
							(brandList.size() > itemCount) ? itemCount
									: brandList.size()),
					null);
			brandGrid.setAdapter(brandAdapter);
		}

	}

	/**
	 * Each grid gets its own instance, but both branch on the parent grid id and look up the item
	 * by position in the matching full list field.
	 */
	private class GridItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Object item = null;
			switch (parent.getId()) {

			// 类别
			case R.id.banner_search_pinleiGriView:
				item = categoryDetails.get(position);
				applyFilter((BaseBean) item);
				break;

			// 品牌
			case R.id.banner_search_pinpaiGriView:
				item = brandList.get(position);
				applyFilter((BaseBean) item);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Shared by the two "more" links and the search button in the header.
	 */
	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 查看更多类别
			case R.id.banner_search_pinleiMore:
				// Passes the current brandFilter to the category picker; its choice returns
				// through request code 110.
				CategoryActivity_.intent(MenuFragment.this)
						.brand(brandFilter).startForResult(110);
				break;
			// 查看更多品牌
			case R.id.banner_search_pinpaiMore:
				// Passes the current categoryFilter to the brand picker; its choice returns
				// through request code 111.
				BrandActivity_.intent(MenuFragment.this)
						.category(categoryFilter).startForResult(111);
				break;

			// 搜索按钮
			case R.id.banner_search_search:
				String min = fromPriceEdit.getText().toString();
				String max = toPriceEdit.getText().toString();
				// A lone "." counts as empty, and its field is cleared too.
				if(min.equals(".")){
			    	min = "";
			    	fromPriceEdit.setText("");     	
			    }
				if(max.equals(".")){
					max = "";
					toPriceEdit.setText("");
				}
				// The list refreshes only for a range accepted by PriceFormatter.isValidRange.
				// Otherwise a message is shown and the old list and range stay.
				if (MoneyFormat.isValidRange(min, max)) {
					minPrice = min;
					maxPrice = max;
					categoryListView.doPullRefreshing(true, 100);
				} else {
					showInfo("请输入正确的价格区间！");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 创建搜索描述
	 * 
	 * @return
	 */
	private String buildSearchDescription() {
		// Joins the present parts in a fixed order (keyword, price, grid category, grid brand),
		// adding " | " only once the buffer holds text. For example, keyword "milk" with min "10"
		// and no max gives "搜索词:milk | 价格:" followed by formatPrice("10"), "~" and
		// formatPrice("").
		StringBuffer buf = new StringBuffer();

		// 关键词
		if (!(StringUtils.isEmpty(searchKeyword))) {
			buf.append("搜索词");
			buf.append(":");
			buf.append(searchKeyword);
		}

		// 价格
		if ((!(StringUtils.isEmpty(minPrice)))
				|| (!(StringUtils.isEmpty(maxPrice)))) {
			if (!(StringUtils.isEmpty(buf.toString()))) {
				buf.append(" | ");
			}
			buf.append("价格");
			buf.append(":");
			buf.append(MoneyFormat.formatPrice(minPrice));
			buf.append("~");
			buf.append(MoneyFormat.formatPrice(maxPrice));
		}

		// 品类
		if (selectedCategory != null) {
			if (!(StringUtils.isEmpty(buf.toString()))) {
				buf.append(" | ");
			}
			buf.append("品类");
			buf.append(":");
			buf.append(selectedCategory.getCategoryName());
		}

		// 品牌
		if (selectedBrand != null) {
			if (!(StringUtils.isEmpty(buf.toString()))) {
				buf.append(" | ");
			}
			buf.append("品牌");
			buf.append(":");
			buf.append(selectedBrand.getBrandName());
		}

		return buf.toString();
	}

	/**
	 * 滚动到列表顶部
	 */
	public void scrollToTop() {
		// Position 1 is the first row below the header of the active list.
		if (topListShowing) {
			topStickyList.setSelection(1);
		} else {
			categoryStickyList.setSelection(1);
		}
	}

}
