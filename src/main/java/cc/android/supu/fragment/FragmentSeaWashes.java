/*
 * Shows a paged list of goods from the GetGoodsList endpoint, with price, sales and newness sort
 * toggles and a side drawer that holds a price range and a country checklist. It also switches
 * between a one-column and a two-column layout, and shows overlay panels for the initial, empty
 * and error states. Each request goes through loadGoods, which reads the shared pageIndex,
 * sortType, minPrice, maxPrice and countryFilter. The callbacks branch on the request type: 1
 * replaces the list and 2 appends a page. The preference boolean under key 4 picks the grid when
 * true and decides which adapter each callback updates.
 */
package cc.android.supu.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.BondedGridAdapter;
import cc.android.supu.adapter.BondedLineAdapter;
import cc.android.supu.adapter.CountryCheckAdapter;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.greenbean.CountryBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.db.BrandDataProvider;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.AdapterItemListener;
import cc.android.supu.view.RecyclerScrollHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * The FragmentSeaWashes_ subclass inflates the layout and binds the fields below by id, then calls
 * init once every field is set.
 */
@EFragment(R.layout.fragment_sea_washes)
public class FragmentSeaWashes extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback {

	@ViewById(R.id.llayout_header)
	LinearLayout headerLayout;

	@ViewById(R.id.llayout_mmf_filter)
	LinearLayout filterLayout;

	@ViewById(R.id.btn_mmf_confirm)
	Button confirmButton;

	@ViewById(R.id.llayout_mmf_price_box)
	LinearLayout priceBox;

	@ViewById(R.id.llayout_mmf_area_box)
	LinearLayout areaBox;

	@ViewById(R.id.txt_mmf_price_label)
	TextView priceLabel;

	@ViewById(R.id.txt_mmf_area_label)
	TextView areaLabel;

	@ViewById(R.id.txt_title)
	TextView titleLabel;

	private LinearLayoutManager countryLayoutManager;

	/**
	 * Only the adapter that matches the current layout preference is kept up to date, and both are
	 * built over the same goodsData, so switchLayout rebuilds the other one instead of keeping
	 * both current.
	 */
	BondedLineAdapter lineAdapter;
	BondedGridAdapter gridAdapter;

	private RecyclerScrollHelper scrollHelper;

	/**
	 * Country entry n matches countryChecked index n + 1, and applyFilter looks names up through
	 * this field.
	 */
	List<CountryBean> countries;
	/**
	 * Value sent as the country parameter: either the checked country names joined by "|" or the
	 * default "Overseas"; loadGoods restores the default if it is empty.
	 */
	String countryFilter;

	@ViewById(R.id.drawerlayout_main)
	DrawerLayout drawerLayout;

	@ViewById(R.id.llayout_sideslip)
	LinearLayout drawerContent;

	@ViewById(R.id.edt_mmf_min_price)
	EditText minPriceInput;

	@ViewById(R.id.edt_mmf_max_price)
	EditText maxPriceInput;

	@ViewById(R.id.txt_drawer_title)
	TextView drawerTitle;

	@ViewById(R.id.txt_mmf_sort_price)
	TextView priceSortText;

	@ViewById(R.id.img_sort_price_arrow)
	ImageView priceSortArrow;

	@ViewById(R.id.img_filter_new_arrow)
	ImageView newSortArrow;

	@ViewById(R.id.txt_mmf_sort_sales)
	TextView salesSortText;

	@ViewById(R.id.txt_mmf_sort_new)
	TextView newSortText;

	@ViewById(R.id.txt_mmf_show_line_img)
	TextView layoutToggle;

	@ViewById(R.id.ibtn_tenant_filter_clean)
	ImageButton clearButton;

	@ViewById(R.id.txt_cty_clean_filter)
	TextView clearFilterText;

	@ViewById(R.id.rcv_filter_country_list)
	RecyclerView countryList;

	@ViewById(R.id.swipe_refresh_container)
	SwipeRefreshLayout refreshLayout;

	@ViewById(R.id.rcv_commodity)
	RecyclerView goodsList;

	/**
	 * Both managers are built once in setupViews and swapped on goodsList by switchLayout; the
	 * grid has 2 columns.
	 */
	LinearLayoutManager linearGoodsLayoutManager;
	GridLayoutManager gridGoodsLayoutManager;

	/**
	 * Holds page 1 plus every appended page; replaced on each successful type-1 result and read by
	 * whichever adapter is active.
	 */
	GoodsListBean goodsData;

	CountryCheckAdapter countryAdapter;

	/**
	 * Holds one more flag than there are countries; applyFilter reads from index 1 and clearFilter
	 * resets every entry to false.
	 */
	List<Boolean> countryChecked = new ArrayList<Boolean>();

	@ViewById(R.id.load_state_layout)
	RelativeLayout statusLayout;

	@ViewById(R.id.load_init_layout)
	LinearLayout initialLayout;

	@ViewById(R.id.load_error_layout)
	LinearLayout errorLayout;

	@ViewById(R.id.load_empty_layout)
	LinearLayout emptyLayout;

	@ViewById(R.id.txt_load_empty)
	TextView emptyText;

	/**
	 * Set in onPause and compared in onResume.
	 */
	private long lastPauseTime;
	/**
	 * Applied price bounds, copied from the inputs only when applyFilter accepts them; an empty
	 * string means that side has no bound.
	 */
	private String minPrice = "", maxPrice = "";
	/**
	 * -1 means no sort and is sent as an empty string; switchSort only ever sets 1, 2, 3, 5 or -1.
	 */
	private int sortType = -1;

	/**
	 * Page number to request, starting at 1; callers reset it to 1 before every type-1 request.
	 */
	int pageIndex = 1;

	/**
	 * Turns on the refresh spinner, which also makes switchSort ignore taps until a callback turns
	 * it off. The caller sets pageIndex first. Example: sortType 5 on page 1 with no prices sends
	 * sort "5", empty min and max, and country "Overseas".
	 */
	final void loadGoods(int requestType) {
		refreshLayout.setRefreshing(true);

		// Guarantees a country parameter even after clearFilter.
		if (StringUtils.isEmpty(countryFilter)) {
			setOverseasFilter();
		}
		String _sortType = sortType == -1 ? "" : sortType + "";
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("product/", "GetGoodsList"),
				ApiEndpoints.legacyGoodsListParams(pageIndex, "", "", "", "", minPrice, maxPrice, _sortType, countryFilter), this,
				requestType).send();
	}

	/**
	 * States 0, 1 and 2 each show the overlay with exactly one child visible; state 3 hides only
	 * the overlay container and leaves its children as they were; any other value changes nothing.
	 */
	private void showState(int state) {
		switch (state) {
		case 0:// 初始状态
			initialLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.VISIBLE);
			break;
		case 1:// 加载数据为空状态
			initialLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			statusLayout.setVisibility(View.VISIBLE);
			break;
		case 2:// 链接错误状态
			initialLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.VISIBLE);
			break;
		case 3:// 加载数据非空状态
			statusLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Default country filter, used at start, when no country is checked at confirm, and whenever
	 * loadGoods finds the filter empty.
	 */
	private void setOverseasFilter() {
		countryFilter = "Overseas";
	}

	/**
	 * Must run after countries is loaded, because it sizes the flags from it. With 3 countries it
	 * appends 4 false entries, indexes 0 to 3. If countries is null, no flags are added and the
	 * adapter is given null.
	 */
	private void initCountryList() {
		if (countries != null) {
			// index 0 is kept apart from the country entries
			for (int i = 0; i <= countries.size(); i++) {
				countryChecked.add(false);
			}
		}

		countryAdapter = new CountryCheckAdapter(countries, countryChecked, getActivity());
		countryList.setAdapter(countryAdapter);

		countryAdapter.setCheckListener(new CountryCheckListener(this));
	}

	/**
	 * A single listener instance is shared by both adapters and reattached to each new adapter.
	 */
	private AdapterItemListener itemClickListener = new SeaWashesItemListener(this);

	/**
	 * Runs from init before any request, because loadGoods and the callbacks rely on
	 * refreshLayout, the layout managers and goodsList being set up.
	 */
	private void setupViews() {
		// Per Android View behaviour, touches are discarded while another window covers the
		// drawer.
		drawerLayout.setFilterTouchesWhenObscured(true);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.red, R.color.red, R.color.red, R.color.red);

		ViewGroup.LayoutParams lp = drawerContent.getLayoutParams();
		// The drawer panel takes three quarters of the screen width; for example, 1080 px gives
		// 810 px, and the multiply comes before the integer divide.
		lp.width = ScreenUtils.getScreenWidth(getActivity()) * 3 / 4;
		drawerContent.setLayoutParams(lp);

		countryLayoutManager = new LinearLayoutManager(getActivity());
		countryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		countryList.setLayoutManager(countryLayoutManager);

		gridGoodsLayoutManager = new GridLayoutManager(getActivity(), 2);
		gridGoodsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		linearGoodsLayoutManager = new LinearLayoutManager(getActivity());
		linearGoodsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		// When the preference is true, the list starts in grid mode with the matching toggle icon
		// and scroll listener; otherwise it starts in list mode.
		if (AppPrefs.getInstance().getBoolean(4)) {
			goodsList.setLayoutManager(gridGoodsLayoutManager);
			layoutToggle.setBackgroundResource(R.drawable.shp_btn_icon_greed);

			goodsList.setOnScrollListener(new GridGoodsScrollListener(this, gridGoodsLayoutManager, refreshLayout,
					goodsList));
		} else {
			layoutToggle.setBackgroundResource(R.drawable.shp_btn_icon_line);
			goodsList.setLayoutManager(linearGoodsLayoutManager);

			goodsList.setOnScrollListener(new LinearGoodsScrollListener(this, linearGoodsLayoutManager, refreshLayout,
					goodsList));
		}

		drawerLayout.setDrawerListener(new DrawerStateListener(this));
	}

	/**
	 * One handler serves every listed view; sort and layout taps first close an open drawer so the
	 * list is visible.
	 */
	@Click({ R.id.img_btn_filter, R.id.llayout_mmf_filter_sort_0, R.id.llayout_mmf_show_line_img, R.id.ibtn_tenant_filter_clean,
			R.id.llayout_mmf_sort_sales, R.id.llayout_mmf_sort_new, R.id.btn_mmf_confirm, R.id.load_error_layout, R.id.load_empty_layout })
	void handleClick(View view) {
		switch (view.getId()) {
		case R.id.img_btn_filter:// 侧滑开关
			drawerLayout.requestLayout();

			if (drawerLayout.isDrawerOpen(drawerContent)) {
				drawerLayout.closeDrawer(drawerContent);
			} else {
				drawerLayout.openDrawer(drawerContent);
			}
			break;
		case R.id.llayout_mmf_filter_sort_0:// 价格排序
			if (drawerLayout.isDrawerOpen(drawerContent)) {
				drawerLayout.closeDrawer(drawerContent);
			}
			switchSort(1);
			break;
		case R.id.llayout_mmf_sort_sales:// 最热排序
			if (drawerLayout.isDrawerOpen(drawerContent)) {
				drawerLayout.closeDrawer(drawerContent);
			}
			switchSort(2);
			break;
		case R.id.llayout_mmf_sort_new:// 最新排序
			if (drawerLayout.isDrawerOpen(drawerContent)) {
				drawerLayout.closeDrawer(drawerContent);
			}
			switchSort(3);
			break;
		case R.id.llayout_mmf_show_line_img:// 切换gridview与listview
			if (drawerLayout.isDrawerOpen(drawerContent)) {
				drawerLayout.closeDrawer(drawerContent);
			}
			// Switching is allowed only with loaded, non-empty data, because switchLayout reads
			// the old adapter's hasMore and rebuilds over goodsData.
			if (goodsData != null && !goodsData.getGoodsList().isEmpty()) {
				switchLayout();
			}
			break;
		case R.id.ibtn_tenant_filter_clean:// 重置筛选条件
			clearFilter();
			break;
		case R.id.btn_mmf_confirm:// 应用筛选过滤条件
			// A rejected filter keeps the drawer open and shows a toast; an accepted one restarts
			// from page 1.
			if (applyFilter()) {
				ScreenUtils.hideSoftInput(getActivity());
				drawerLayout.closeDrawer(drawerContent);
				pageIndex = 1;
				loadGoods(1);
			}
			break;
		// Tapping the error or empty panel shows the initial panel and retries page 1 with the
		// current filters and sort.
		case R.id.load_error_layout:
			pageIndex = 1;
			showState(0);
			loadGoods(1);
			break;
		case R.id.load_empty_layout:
			pageIndex = 1;
			showState(0);
			loadGoods(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String msg, int requestType) {
		refreshLayout.setRefreshing(false);

		switch (requestType) {
		case 1:
			// For a first page, the error panel appears only when the active adapter has nothing
			// to show; otherwise the list stays and only the toast appears.
			if (AppPrefs.getInstance().getBoolean(4)) {
				if (gridAdapter == null || gridAdapter.getDataCount() == 0) {
					showState(2);
				}
			} else {
				if (lineAdapter == null || lineAdapter.getDataCount() == 0) {
					showState(2);
				}
			}

			CustomToast.show(msg, getActivity());
			break;
		case 2:
			// A failed further page clears the loading-more state and steps the page back, so the
			// next scroll asks for the same page. Items already loaded are kept.
			pageIndex--;
			if (AppPrefs.getInstance().getBoolean(4)) {
				if (gridAdapter != null) {
					gridAdapter.setLoadingMore(false);
					gridAdapter.notifyDataSetChanged();
				}
			} else {
				if (lineAdapter != null) {
					lineAdapter.setLoadingMore(false);
					lineAdapter.notifyDataSetChanged();
				}
			}

			CustomToast.show(msg, getActivity());
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(JSONObject result, int requestType) {
		refreshLayout.setRefreshing(false);

		switch (requestType) {
		case 1:
			ResultSingleBean data = (ResultSingleBean) ResponseParser.parseByType(result, 82);

			if ("0".equals(data.getRetCode())) {
				// A first page builds a new adapter for the current layout, dropping any pages
				// appended before. Fewer than 20 items means there is no next page: 12 items gives
				// hasMore false, and 20 gives true.
				goodsData = (GoodsListBean) data.getRetObj();

				if (AppPrefs.getInstance().getBoolean(4)) {
					gridAdapter = new BondedGridAdapter(goodsData, gridGoodsLayoutManager, getActivity());

					if (Integer.valueOf("20") > goodsData.getGoodsList().size()) {
						gridAdapter.setHasMore(false);
					} else {
						gridAdapter.setHasMore(true);
					}
					gridAdapter.setItemListener(itemClickListener);
					goodsList.setAdapter(gridAdapter);
				} else {
					lineAdapter = new BondedLineAdapter(goodsData, getActivity());
					if (Integer.valueOf("20") > goodsData.getGoodsList().size()) {
						lineAdapter.setHasMore(false);
					} else {
						lineAdapter.setHasMore(true);
					}
					lineAdapter.setOnItemClickListener(itemClickListener);
					goodsList.setAdapter(lineAdapter);
				}

				// An empty first page puts the empty panel over the list; otherwise the overlay is
				// hidden.
				if (goodsData.getGoodsList().size() == 0) {
					showState(1);
				} else {
					showState(3);
				}
			} else if ("10001".equals(data.getRetCode())) {
				// Error codes on a first page show the empty panel, which the user can tap to
				// retry.
				showState(1);
				CustomToast.show("加载出错", getActivity());
			} else {
				showState(1);
				CustomToast.show(data.getRetMessage(), getActivity());
			}
			break;
		case 2:
			data = (ResultSingleBean) ResponseParser.parseByType(result, 82);
			if ("0".equals(data.getRetCode())) {
				GoodsListBean addedData = (GoodsListBean) data.getRetObj();

				if (AppPrefs.getInstance().getBoolean(4)) {
					// The more flag follows this page's size alone: a 20-item page keeps paging
					// on, and a 7-item page ends it.
					if (Integer.valueOf("20") > addedData.getGoodsList().size()) {
						gridAdapter.setHasMore(false);
					} else {
						gridAdapter.setHasMore(true);
					}

					// New items are appended to goodsData, the list the adapter was built with,
					// and the page info is taken from the latest page before the adapter is
					// notified.
					if (goodsData != null) {
						goodsData.setPageInfo(addedData.getPageInfo());
						goodsData.addGoodsBeans(addedData.getGoodsList());

						gridAdapter.notifyDataSetChanged();
					}
				} else {
					if (Integer.valueOf("20") > addedData.getGoodsList().size()) {
						lineAdapter.setHasMore(false);
					} else {
						lineAdapter.setHasMore(true);
					}

					if (goodsData != null) {
						goodsData.setPageInfo(addedData.getPageInfo());
						goodsData.addGoodsBeans(addedData.getGoodsList());

						lineAdapter.notifyDataSetChanged();
					}
				}
			} else if ("10001".equals(data.getRetCode())) {
				// A failed further page turns off the adapter's loading-more flag and notifies it
				// so its rows rebind.
				CustomToast.show("加载出错", getActivity());

				if (AppPrefs.getInstance().getBoolean(4)) {
					if (gridAdapter != null) {
						gridAdapter.setLoadingMore(false);
						gridAdapter.notifyDataSetChanged();
					}
				} else {
					if (lineAdapter != null) {
						lineAdapter.setLoadingMore(false);
						lineAdapter.notifyDataSetChanged();
					}
				}
			} else {
				if (AppPrefs.getInstance().getBoolean(4)) {
					if (gridAdapter != null) {
						gridAdapter.setLoadingMore(false);
						gridAdapter.notifyDataSetChanged();
					}
				} else {
					if (lineAdapter != null) {
						lineAdapter.setLoadingMore(false);
						lineAdapter.notifyDataSetChanged();
					}
				}

				CustomToast.show(data.getRetMessage(), getActivity());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void applyTheme() {
		super.applyTheme();

		if (headerLayout != null) {
			if (AppPrefs.getInstance().isNightMode()) {
				headerLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white_night));
				statusLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white_night));
				goodsList.setBackgroundColor(getActivity().getResources().getColor(R.color.item_bg_night));
				drawerContent.setBackgroundColor(getActivity().getResources().getColor(R.color.item_bg_night));
				filterLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.item_bg_night));
				confirmButton.setTextColor(getResources().getColor(R.color.txt_black_highlight_night));
				clearFilterText.setTextColor(getResources().getColor(R.color.txt_gray_highlight_night));
				minPriceInput.setTextColor(getResources().getColor(R.color.txt_black_highlight_night));
				minPriceInput.setHintTextColor(getResources().getColor(R.color.txt_black_highlight_night));
				minPriceInput.setBackgroundResource(R.drawable.shp_input_frame_night);
				maxPriceInput.setBackgroundResource(R.drawable.shp_input_frame_night);
				maxPriceInput.setTextColor(getResources().getColor(R.color.txt_black_highlight_night));
				maxPriceInput.setHintTextColor(getResources().getColor(R.color.txt_black_highlight_night));
				priceBox.setBackgroundResource(R.drawable.shp_bg_seperator_line_night);
				areaBox.setBackgroundResource(R.drawable.shp_bg_seperator_line_night);
				priceLabel.setTextColor(getResources().getColor(R.color.txt_black_highlight_night));
				areaLabel.setTextColor(getResources().getColor(R.color.txt_black_highlight_night));
				titleLabel.setTextColor(getResources().getColor(R.color.txt_black_highlight_night));
			} else {
				headerLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.item_bg_def));
				statusLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.item_bg_def));
				goodsList.setBackgroundColor(getActivity().getResources().getColor(R.color.item_bg_def));
				drawerContent.setBackgroundColor(getActivity().getResources().getColor(R.color.item_bg_def));
				filterLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.item_bg_def));
				confirmButton.setTextColor(getResources().getColor(R.color.txt_black_highlight));
				clearFilterText.setTextColor(getResources().getColor(R.color.txt_gray_highlight));
				minPriceInput.setBackgroundResource(R.drawable.shp_input_frame);
				maxPriceInput.setBackgroundResource(R.drawable.shp_input_frame);
				minPriceInput.setTextColor(getResources().getColor(R.color.txt_black_highlight));
				minPriceInput.setHintTextColor(getResources().getColor(R.color.txt_black_highlight));
				maxPriceInput.setTextColor(getResources().getColor(R.color.txt_black_highlight));
				maxPriceInput.setHintTextColor(getResources().getColor(R.color.txt_black_highlight));
				priceBox.setBackgroundResource(R.drawable.shp_bg_seperator_line);
				areaBox.setBackgroundResource(R.drawable.shp_bg_seperator_line);
				priceLabel.setTextColor(getResources().getColor(R.color.txt_black_highlight));
				areaLabel.setTextColor(getResources().getColor(R.color.txt_black_highlight));
				titleLabel.setTextColor(getResources().getColor(R.color.txt_black_highlight));
			}
		}

		if (AppPrefs.getInstance().getBoolean(4)) {
			if (gridAdapter != null) {
				gridAdapter.notifyDataSetChanged();
			}
		} else {
			if (lineAdapter != null) {
				lineAdapter.notifyDataSetChanged();
			}
		}

		if (countryAdapter != null) {
			countryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Ignored while a request is running. Price taps cycle sortType through 2, 3 and -1: from -1
	 * or any non-price sort the first tap gives 2 with a down arrow, the second gives 3 with an up
	 * arrow, and the third clears it. Sales toggles between 5 and -1, and new toggles between 1
	 * and -1. Every accepted tap reloads page 1.
	 */
	void switchSort(int sortOption) {
		if (!refreshLayout.isRefreshing()) {
			switch (sortOption) {
			case 1:
				if (sortType == 2) {
					sortType = 3;
					priceSortText.setTextColor(getResources().getColor(R.color.def_highlight));
					priceSortArrow.setBackgroundResource(R.drawable.icon_arrow_up);
				} else if (sortType == 3) {
					sortType = -1;
					priceSortText.setTextColor(getResources().getColor(R.color.txt_gray_highlight));
					priceSortArrow.setBackgroundResource(R.drawable.icon_arrow_down);
				} else {
					sortType = 2;
					priceSortText.setTextColor(getResources().getColor(R.color.def_highlight));
					priceSortArrow.setBackgroundResource(R.drawable.icon_arrow_down_def);
				}

				// Only one sort is active at a time, so the other two labels are greyed.
				newSortText.setTextColor(getResources().getColor(R.color.txt_gray_highlight));
				salesSortText.setTextColor(getResources().getColor(R.color.txt_gray_highlight));
				break;
			case 2:
				if (sortType == 5) {
					sortType = -1;
					salesSortText.setTextColor(getResources().getColor(R.color.txt_gray_highlight));
				} else {
					sortType = 5;
					salesSortText.setTextColor(getResources().getColor(R.color.def_highlight));
				}

				newSortText.setTextColor(getResources().getColor(R.color.txt_gray_highlight));
				priceSortText.setTextColor(getResources().getColor(R.color.txt_gray_highlight));
				priceSortArrow.setBackgroundResource(R.drawable.icon_arrow_down);
				break;
			case 3:
				if (sortType == 1) {
					sortType = -1;
					newSortText.setTextColor(getResources().getColor(R.color.txt_gray_highlight));
				} else {
					sortType = 1;
					newSortText.setTextColor(getResources().getColor(R.color.def_highlight));
				}

				salesSortText.setTextColor(getResources().getColor(R.color.txt_gray_highlight));
				priceSortText.setTextColor(getResources().getColor(R.color.txt_gray_highlight));
				priceSortArrow.setBackgroundResource(R.drawable.icon_arrow_down);
				break;
			default:
				break;
			}

			pageIndex = 1;
			loadGoods(1);
		}
	}

	/**
	 * Resets only the checklist, its label and the clear button. The applied countryFilter and
	 * price bounds stay until the next confirm, no reload happens, and the price inputs keep their
	 * text.
	 */
	private void clearFilter() {
		clearFilterText.setText("");
		clearButton.setVisibility(View.GONE);

		for (int i = 0; i < countryChecked.size(); i++) {
			countryChecked.set(i, false);
		}

		countryAdapter.notifyDataSetChanged();
	}

	/**
	 * The direction is read from the preference before it is flipped at the end, so the flip must
	 * stay last; callbacks after this then update the new layout's adapter. The first visible
	 * position carries over: item 14 at the top of the grid becomes the list's scroll target.
	 */
	private void switchLayout() {
		if (AppPrefs.getInstance().getBoolean(4)) {// 当前为瀑布流，需转换为列表型显示
			layoutToggle.setBackgroundResource(R.drawable.shp_btn_icon_line);
			int position = gridGoodsLayoutManager.findFirstVisibleItemPosition();
			goodsList.setLayoutManager(linearGoodsLayoutManager);
			lineAdapter = new BondedLineAdapter(goodsData, getActivity());
			// The new adapter inherits whether more pages remain from the adapter it replaces, so
			// that adapter must already exist.
			lineAdapter.setHasMore(gridAdapter.hasMore());
			goodsList.setAdapter(lineAdapter);
			goodsList.scrollToPosition(position);

			goodsList.setOnScrollListener(new ToLinearScrollListener(this, linearGoodsLayoutManager, refreshLayout,
					goodsList));

			lineAdapter.setOnItemClickListener(itemClickListener);
		} else {// 当前为列表型，需转换为瀑布流显示
			layoutToggle.setBackgroundResource(R.drawable.shp_btn_icon_greed);
			int position = linearGoodsLayoutManager.findFirstVisibleItemPosition();
			goodsList.setLayoutManager(gridGoodsLayoutManager);
			gridAdapter = new BondedGridAdapter(goodsData, gridGoodsLayoutManager, getActivity());
			gridAdapter.setHasMore(lineAdapter.hasMore());
			goodsList.setAdapter(gridAdapter);
			goodsList.scrollToPosition(position);

			goodsList.setOnScrollListener(new ToGridScrollListener(this, gridGoodsLayoutManager, refreshLayout, goodsList));

			gridAdapter.setItemListener(itemClickListener);
		}

		AppPrefs.getInstance().setBoolean(!AppPrefs.getInstance().getBoolean(4), 4);
	}

	/**
	 * Returns false and leaves the applied values unchanged when nothing is chosen or min exceeds
	 * max; on true it stores the price bounds and the country filter for loadGoods.
	 */
	private boolean applyFilter() {
		boolean res = true;

		String filter = "";

		// Starts at 1 because flag i maps to country i - 1: with flags 1 and 3 checked, the loop
		// builds name0|name2| before the trailing bar is dropped.
		for (int i = 1; i < countryChecked.size(); i++) {
			if (countryChecked.get(i)) {
				filter += countries.get(i - 1).getCountryName() + "|";
			}
		}

		String min = minPriceInput.getText().toString().trim();
		String max = maxPriceInput.getText().toString().trim();

		// A lone decimal point counts as an empty bound.
		if (".".equals(min)) {
			min = "";
		}

		if (".".equals(max)) {
			max = "";
		}

		// The two prices are compared only when both are set: min 50 with max 20 is rejected,
		// while min 20 with an empty max passes with no upper bound.
		if (StringUtils.isEmpty(min) && StringUtils.isEmpty(max) && StringUtils.isEmpty(filter)) {
			CustomToast.show("请选择筛选条件", getActivity());
			res = false;
		} else if (!StringUtils.isEmpty(min) && !StringUtils.isEmpty(max)
				&& Double.valueOf(min) > Double.valueOf(max)) {
			CustomToast.show("价格区间输入有误！", getActivity());
			res = false;
		} else if (StringUtils.isEmpty(filter)) {
			// With no country checked, the prices still apply and the country filter falls back to
			// Overseas.
			minPrice = min;
			maxPrice = max;
			setOverseasFilter();
		} else {
			minPrice = min;
			maxPrice = max;
			// Drops the trailing bar left by the loop.
			countryFilter = filter.substring(0, filter.length() - 1);
		}

		return res;
	}

	@Override
	public void onPause() {
		super.onPause();
		lastPauseTime = System.currentTimeMillis();
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadGoods(1);
	}

	@AfterViews
	void init() {
		setupViews();

		countries = BrandDataProvider.getCountries();
		setOverseasFilter();
		initCountryList();

		showState(0);
		loadGoods(1);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-reads the country list, which applyFilter uses to turn checked flags into names.
		countries = BrandDataProvider.getCountries();

		if (System.currentTimeMillis() - lastPauseTime > 5 * 60 * 1000) {
		}
	}
}
