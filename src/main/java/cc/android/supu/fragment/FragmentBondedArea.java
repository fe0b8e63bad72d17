/*
 * Shows a paged goods list, searched by the keyword Bonded unless another is set, with three sort
 * tabs, a right-hand filter drawer and a switch between a list and a two-column grid. Every load
 * goes through loadGoods, which sends the keyword, category, brand, price range, sort and page to
 * the goods-list endpoint with a request tag: 1 replaces the list and 2 appends a page. onSuccess
 * and onError branch on that tag and on preference 3, which marks grid mode, to pick the adapter
 * they update. Both adapters are built over the one goodsList object, so switchAdapter can change
 * layout without a new request.
 */
package cc.android.supu.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.BondedAdapter_activeItem;
import cc.android.supu.adapter.BondedGridAdapter;
import cc.android.supu.adapter.BondedLineAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BondedScreenBean;
import cc.android.supu.bean.BondedScreenListBean;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.CacheManager;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.AdapterItemListener;

import com.fima.cardsui.views.CardUI;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(2130903127)
public class FragmentBondedArea extends BaseFragment implements OnRefreshListener, ApiCall.ResultCallback {

    /**
     * Filter groups read from the cache by initFilterCards; it stays null when the cached result
     * is missing or its code is not "0".
     */
    private List<BaseBean> screenBeans = null;
    /**
     * One card per filter group with values, in the order added to cardUI; validateFilter reads
     * their selections in this order.
     */
    private List<FilterCard> filterCards = new ArrayList<FilterCard>();
    private List<Boolean> expandStates = new ArrayList<Boolean>();
    /**
     * The current result list, replaced by each page-1 success and extended in place by each
     * page-2 success; both adapters are built over this object.
     */
    GoodsListBean goodsList;// 商品列表数据

    /**
     * Sent as the search keyword; loadGoods puts "Bonded" back whenever it is empty at send time.
     */
    private String keyword = "";// 大关键词（搜索）
    private String minPrice = "";// 最小价格
    private String maxPrice = "";// 最大价格

    // 排序方式，-1 为默认排序
    private int sortType = -1;

    private String queryParam = "";
    private String extraParam = "";

    // 筛选参数
    private String categoryId = "";
    private String brandId = "";

    // 页面整个内容
    @ViewById(2131427456)
    LinearLayout contentLayout;

    // 搜索筛选
    @ViewById(R.id.search)
    Button searchButton;

    @ViewById(2131427809)
    TextView minPriceLabel;
    @ViewById(2131427811)
    TextView maxPriceLabel;

    // 抽屉
    @ViewById(2131427427)
    DrawerLayout drawerLayout;
    @ViewById(2131427437)
    LinearLayout drawerContent;

    // 输入框
    @ViewById(R.id.screen_min_price)
    EditText minPriceInput;
    @ViewById(R.id.screen_max_price)
    EditText maxPriceInput;

    // 排序、筛选
    @ViewById(2131427598)
    TextView defaultSortText;
    @ViewById(2131427595)
    TextView priceSortText;
    @ViewById(2131427596)
    ImageView priceSortArrow;
    @ViewById(2131427599)
    ImageView screenArrow;
    @ViewById(2131427593)
    TextView newSortText;
    @ViewById(2131427463)
    TextView salesSortText;
    @ViewById(2131427461)
    TextView filterButton;

    @ViewById(2131427807)
    LinearLayout categoryPanel;// 筛选面板
    @ViewById(2131427813)
    LinearLayout brandPanel;

    // 内容页面控件
    @ViewById(2131427808)
    LinearLayout filterContainer;// 筛选
    @ViewById(2131427805)
    SwipeRefreshLayout refreshLayout; // 下拉刷新容器
    /**
     * Kept as fields so that switching layouts reuses the same managers and can read their first
     * visible positions.
     */
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    @ViewById(2131427806)
    RecyclerView recyclerView; // 列表
    @ViewById(2131427814)
    CardUI cardUI;
    /**
     * Only the adapter matching preference 3 is kept current; the other may be null or hold an
     * older list until switchAdapter rebuilds it.
     */
    BondedLineAdapter lineAdapter;
    BondedGridAdapter gridAdapter;
    private LinearLayoutManager defaultLayoutManager;

    // 加载、空数据、出错状态
    @ViewById(2131427415)
    RelativeLayout bottomBar;
    @ViewById(2131428154)
    LinearLayout loadingView;
    @ViewById(R.id.error_layout)
    LinearLayout errorView;
    @ViewById(R.id.empty_layout)
    LinearLayout emptyStateView;
    @ViewById(2131428157)
    TextView stateText;

    private long lastPauseTime;

    /**
     * Only used to refresh on a theme change, and only when it has been set.
     */
    BondedAdapter_activeItem activeItemAdapter;
    /**
     * One-based page sent with each request; every reset to page 1 here goes with a tag-1 load so
     * the list is replaced, not appended.
     */
    int pageIndex = 1;

    /**
     * Shared by whichever adapter is active, so item clicks behave the same in both layouts.
     */
    private AdapterItemListener itemListener = new DefaultItemListener(this);

    /**
     * Runs once after injection; views and scroll listeners must exist before the first response
     * arrives, which is why initViews comes before the load.
     */
    @AfterViews
    void init() {
        initViews();
        setBondedFilter();
        initFilterCards();
        // State 0 shows the loading view until onSuccess or onError picks the next state.
        updateStateView(0);
        loadGoods(1);
    }

    /**
     * Reads ErrorCode and Message from the JSON; only code "0" maps Data through Gson, and a null
     * Data gives a null result object. Any exception during parsing becomes code "1" with an error
     * message, so callers always get a bean to check.
     */
    private ResultSingleBean parseSingleBean(JSONObject jsonObject) {
        ResultSingleBean singleBean = new ResultSingleBean();
        try {
            singleBean.setRetCode(jsonObject.optString("ErrorCode"));
            singleBean.setRetMessage(jsonObject.optString("Message"));
            if ("0".equals(singleBean.getRetCode())) {
                Gson gson = new Gson();
                JSONObject dataObject = jsonObject.optJSONObject("Data");
                BondedScreenListBean listBean = dataObject != null ? gson.fromJson(dataObject.toString(),
                        BondedScreenListBean.class) : null;
                singleBean.setRetObj(listBean);
            }
        }
        catch (Exception e) {
            singleBean.setRetCode("1");
            singleBean.setRetMessage("数据异常");
        }
        return singleBean;
    }

    /**
     * type becomes the request tag handed back to onSuccess or onError: 1 replaces the list, 2
     * appends. The spinner is turned on here and off in both callbacks.
     */
    void loadGoods(int type) {
        refreshLayout.setRefreshing(true);
        // validateFilter clears the keyword, so a filter search still sends "Bonded" by this step.
        if (StringUtils.isEmpty(keyword)) {
            setBondedFilter();
        }
        // -1 means the default sort and is sent as an empty string; for example sortType 3 is sent
        // as "3".
        String newSortType = sortType == -1 ? "" : sortType + "";
        // "ALL" from a filter card means no restriction; the field itself is overwritten, so the
        // later filter check also sees it as empty.
        if (brandId.equals("ALL")) brandId = "";
        if (categoryId.equals("ALL")) categoryId = "";
        // The two empty strings and the order of the rest follow legacyGoodsListParams; the
        // current pageIndex picks the page, so callers set it before calling.
        String url = ApiEndpoints.buildMobileUrl("product/", "GetGoodsList");
        new VolleyApiCall(url,
                ApiEndpoints.legacyGoodsListParams(pageIndex, "", "", categoryId, brandId, minPrice, maxPrice, newSortType,
                        keyword), this, type).send();
    }

    /**
     * 0 is loading, 1 empty, 2 error, each also showing the bottom bar. 3 only hides the bottom
     * bar and leaves the other three views as they were; any other value changes nothing.
     */
    private void updateStateView(int stateView) {
        switch (stateView) {
            case 0:
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                emptyStateView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyStateView.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                emptyStateView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                bottomBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Used both at start-up and by loadGoods whenever no keyword is set.
     */
    private void setBondedFilter() {
        keyword = "Bonded";
    }

    /**
     * Builds the drawer's filter cards from a cached response under "BondedAreaSearch", parsed as
     * type 140. Groups with no values get no card; each card is told the total group count.
     */
    private void initFilterCards() {
        JSONObject content = CacheManager.getInstance().loadJsonFromDatabase("BondedAreaSearch");
        ResultListBean resultList = (ResultListBean) ResponseParser.parseByType(content, 140);
        if ("0".equals(resultList.getRetCode())) {
            screenBeans = resultList.getListBean();
        }
        if (screenBeans != null && screenBeans.size() > 0) {
            // All groups but the last go through addCard; the last is kept for addCardToLastStack
            // below, so it joins the last card stack.
            for (int i = 0; i < screenBeans.size() - 1; i++) {
                if (((BondedScreenBean) screenBeans.get(i)).getBondedAreaSearchValues().size() > 0) {
                    FilterCard card =
                            new FilterCard(getActivity(), (BondedScreenBean) screenBeans.get(i), screenBeans.size());
                    cardUI.addCard(card);
                    filterCards.add(card);
                }
            }
            // cardUI.refresh runs here, after the last card is added.
            if (((BondedScreenBean) screenBeans.get(screenBeans.size() - 1)).getBondedAreaSearchValues().size() > 0) {
                FilterCard card =
                        new FilterCard(getActivity(), (BondedScreenBean) screenBeans.get(screenBeans.size() - 1),
                                screenBeans.size());
                cardUI.addCardToLastStack(card);
                filterCards.add(card);
                cardUI.refresh();
            }
        }

    }

    private void initViews() {
        // Touches on the drawer are dropped while another window covers it.
        drawerLayout.setFilterTouchesWhenObscured(true);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(2131296347, 2131296347, 2131296347, 2131296347);

        ViewGroup.LayoutParams p = drawerContent.getLayoutParams();
        // The drawer takes three quarters of the screen width in integer pixels; for a 1080-pixel
        // screen, 1080 * 3 / 4 gives 810.
        p.width = ScreenUtils.getScreenWidth(getActivity()) * 3 / 4;
        drawerContent.setLayoutParams(p);

        // 初始化布局管理器
        defaultLayoutManager = new LinearLayoutManager(getActivity());
        defaultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Two items per row in grid mode.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // 设置项 3 为 true 时使用网格布局
        if (AppPrefs.getInstance().getBoolean(3)) {
            // In grid mode the scroll listener is bound to the grid manager it reads positions
            // from; the list branch does the same with the list manager, so the listener must be
            // replaced whenever the manager changes.
            recyclerView.setLayoutManager(gridLayoutManager);
            filterButton.setBackgroundResource(2130837562);
            recyclerView.setOnScrollListener(new GridPagingListener(this, gridLayoutManager, refreshLayout, recyclerView));
        }
        else {
            filterButton.setBackgroundResource(2130837560);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setOnScrollListener(new LinearPagingListener(this, linearLayoutManager, refreshLayout,
                    recyclerView));
        }

        // The drawer listener is given this fragment.
        drawerLayout.setDrawerListener(new BondedAreaDrawerListener(this));

    }

    /**
     * Flips between grid and list using the data already loaded. Preference 3 is read before it is
     * toggled, so each branch reads the outgoing adapter and manager, and the preference flips
     * only at the end so later callbacks find the new adapter. The outgoing adapter must exist;
     * the caller only gets here when goodsList holds goods, which a page-1 success sets together
     * with that adapter.
     */
    private void switchAdapter() {
        // 布局模式切换按钮
        if (AppPrefs.getInstance().getBoolean(3)) {
            filterButton.setBackgroundResource(2130837560);
            // The first visible row is carried across, so item 12 in the grid stays at the top of
            // the list.
            int lastPosition = gridLayoutManager.findFirstVisibleItemPosition();
            recyclerView.setLayoutManager(linearLayoutManager);
            // The new adapter shares goodsList, so no request is needed and later appends go to
            // the same object.
            lineAdapter = new BondedLineAdapter(goodsList, getActivity());
            // Copies whether more pages remain, so paging goes on as before after the switch.
            lineAdapter.setLoadMore(gridAdapter.isLoadMore());
            recyclerView.setAdapter(lineAdapter);
            recyclerView.scrollToPosition(lastPosition);
            recyclerView.setOnScrollListener(new LinePagingListener(this, linearLayoutManager, refreshLayout, recyclerView));
            lineAdapter.setOnItemClickListener(itemListener);
        }
        else {
            filterButton.setBackgroundResource(2130837562);
            int lastPosition = linearLayoutManager.findFirstVisibleItemPosition();
            recyclerView.setLayoutManager(gridLayoutManager);
            gridAdapter = new BondedGridAdapter(goodsList, gridLayoutManager, getActivity());
            gridAdapter.setLoadMore(lineAdapter.isLoadMore());
            recyclerView.setAdapter(gridAdapter);
            recyclerView.scrollToPosition(lastPosition);
            recyclerView.setOnScrollListener(new GridAdapterPagingListener(this, gridLayoutManager, refreshLayout,
                    recyclerView));
            gridAdapter.setItemListener(itemListener);
        }
        // Stored last; until this line both branches and their callbacks still see the old mode.
        AppPrefs.getInstance().putBoolean(!AppPrefs.getInstance().getBoolean(3), 3);
    }

    /**
     * Reads card selections and price inputs into the fields used by loadGoods. Returns false and
     * shows a toast, leaving those fields unchanged, when nothing is chosen or the price range is
     * reversed.
     */
    private boolean validateFilter() {
        // Starts false so the two rejecting branches return false without extra code.
        boolean validateSuccess = false;

        // The keyword is cleared even when validation then fails; loadGoods puts "Bonded" back, so
        // filter searches still send that keyword.
        keyword = "";

        // 品牌、分类
        String category = categoryId, brand = brandId;
        // Starts from the current category and brand, so a card with no selection keeps the
        // earlier value. A card map with CategoryId is never also read for BrandId, and a later
        // card overrides an earlier one.
        for (int i = 0; i < filterCards.size(); i++) {
            FilterCard card = filterCards.get(i);
            Map<String, String> values = card.getSelectedValues();
            // Values come back as strings and may be "ALL", which loadGoods turns into an empty
            // filter.
            if (values.keySet().contains("CategoryId")) {
                category = values.get("CategoryId");
                ScreenUtils.log("categotyid6", category);
            }
            else if (values.keySet().contains("BrandId")) {
                brand = values.get("BrandId");
                ScreenUtils.log("brandId6", brand);
            }
        }

        // 是否输入了价格区间
        String min = minPriceInput.getText().toString();
        String max = maxPriceInput.getText().toString();
        // A lone decimal point is treated as no input, so it never reaches Double.valueOf.
        if (".".equals(min)) min = "";
        if (".".equals(max)) max = "";

        // With the keyword just cleared, this rejects the search exactly when both prices,
        // category and brand are all empty.
        if (StringUtils.isEmpty(min) && StringUtils.isEmpty(max) && StringUtils.isEmpty(keyword)
                && StringUtils.isEmpty(category) && StringUtils.isEmpty(brand)) {
            CustomToast.show("请选择筛选条件", getActivity());
        }
        else if (!StringUtils.isEmpty(min) && !StringUtils.isEmpty(max)
                && Double.valueOf(min) > Double.valueOf(max)) {
            // Prices are compared only when both are present: min "100" with max "50" lands here
            // and changes nothing, while min "100" with no max passes with maxPrice left empty.
            CustomToast.show("价格区间输入有误！", getActivity());
        }
        else {
            // Fields change only on success, so a rejected search leaves the previous filters in
            // place for the next load.
            validateSuccess = true;
            categoryId = category;
            brandId = brand;
            minPrice = min;
            maxPrice = max;
        }

        return validateSuccess;
    }

    /**
     * Repaints the cards, the drawer, the price inputs and the list background for night or day
     * mode, then redraws the adapters so rows pick up the new colours.
     */
    @Override
    public void refreshTheme() {
        super.refreshTheme();
        // Cards are themed before the contentLayout check, so they are updated even when that view
        // is null.
        if (filterCards != null && filterCards.size() > 0) {
            for (int i = 0; i < filterCards.size(); i++) {
                filterCards.get(i).refreshTheme();
            }
        }
        // contentLayout stands in for all injected views; if it is null, none of the colour
        // changes below run.
        if (contentLayout != null) {
            if (AppPrefs.getInstance().isNightMode()) {

                contentLayout.setBackgroundColor(getActivity().getResources().getColor(2131296266));
                bottomBar.setBackgroundColor(getActivity().getResources().getColor(2131296266));
                recyclerView.setBackgroundColor(getActivity().getResources().getColor(2131296372));

                drawerContent.setBackgroundColor(getActivity().getResources().getColor(2131296372));
                filterContainer.setBackgroundColor(getActivity().getResources().getColor(2131296372));
                cardUI.setBackgroundColor(getActivity().getResources().getColor(2131296372));

                searchButton.setTextColor(getResources().getColor(2131296265));
                searchButton.setBackgroundResource(2130837709);

                minPriceInput.setTextColor(getResources().getColor(2131296352));
                minPriceInput.setHintTextColor(getResources().getColor(2131296352));
                maxPriceInput.setTextColor(getResources().getColor(2131296352));
                maxPriceInput.setHintTextColor(getResources().getColor(2131296352));
                minPriceInput.setBackgroundResource(2130837736);
                maxPriceInput.setBackgroundResource(2130837736);

                categoryPanel.setBackgroundResource(2130837729);
                brandPanel.setBackgroundResource(2130837729);

                minPriceLabel.setTextColor(getResources().getColor(2131296352));
                maxPriceLabel.setTextColor(getResources().getColor(2131296352));

            }
            else {

                contentLayout.setBackgroundColor(getActivity().getResources().getColor(2131296371));
                bottomBar.setBackgroundColor(getActivity().getResources().getColor(2131296371));
                recyclerView.setBackgroundColor(getActivity().getResources().getColor(2131296371));

                drawerContent.setBackgroundColor(getActivity().getResources().getColor(2131296371));
                filterContainer.setBackgroundColor(getActivity().getResources().getColor(2131296371));
                cardUI.setBackgroundColor(getActivity().getResources().getColor(2131296371));

                searchButton.setTextColor(getResources().getColor(2131296371));
                searchButton.setBackgroundResource(2130837708);

                minPriceInput.setTextColor(getResources().getColor(2131296351));
                minPriceInput.setHintTextColor(getResources().getColor(2131296351));
                maxPriceInput.setTextColor(getResources().getColor(2131296351));
                maxPriceInput.setHintTextColor(getResources().getColor(2131296351));
                minPriceInput.setBackgroundResource(2130837735);
                maxPriceInput.setBackgroundResource(2130837735);

                categoryPanel.setBackgroundResource(2130837728);
                brandPanel.setBackgroundResource(2130837728);

                minPriceLabel.setTextColor(getResources().getColor(2131296351));
                maxPriceLabel.setTextColor(getResources().getColor(2131296351));

            }

        }

        // Only the adapter of the current layout is redrawn, matching the one attached to the
        // list.
        if (AppPrefs.getInstance().getBoolean(3)) {
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
        }
        else {
            if (lineAdapter != null) {
                lineAdapter.notifyDataSetChanged();
            }
        }

        if (activeItemAdapter != null) {
            activeItemAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Ignored while a load is running, so a tap during a refresh neither changes the sort nor
     * starts a second request. Each branch highlights the chosen tab, resets the other two, and
     * then page 1 is reloaded.
     */
    void selectFilterTab(int index) {
        if (!refreshLayout.isRefreshing()) {
            switch (index) {
                // 价格排序
                case 1:
                    // Price cycles 2, 3, then back to default -1; coming from any other sort,
                    // including sales 1 or new 5, it starts at 2, and the arrow image follows each
                    // step.
                    if (sortType == 2) {
                        sortType = 3;
                        priceSortText.setTextColor(getResources().getColor(2131296297));
                        priceSortArrow.setBackgroundResource(2130837622);
                    }
                    else if (sortType == 3) {
                        sortType = -1;
                        priceSortText.setTextColor(getResources().getColor(2131296353));
                        priceSortArrow.setBackgroundResource(2130837621);
                    }
                    else {
                        sortType = 2;
                        priceSortText.setTextColor(getResources().getColor(2131296297));
                        priceSortArrow.setBackgroundResource(2130837620);
                    }

                    salesSortText.setTextColor(getResources().getColor(2131296353));
                    newSortText.setTextColor(getResources().getColor(2131296353));

                    break;
                // 新品排序
                case 2:
                    // New toggles between 5 and default, and resets the price arrow.
                    if (sortType == 5) {
                        sortType = -1;
                        newSortText.setTextColor(getResources().getColor(2131296353));
                    }
                    else {
                        sortType = 5;
                        newSortText.setTextColor(getResources().getColor(2131296297));
                    }
                    salesSortText.setTextColor(getResources().getColor(2131296353));
                    priceSortText.setTextColor(getResources().getColor(2131296353));
                    priceSortArrow.setBackgroundResource(2130837621);
                    break;
                // 销量排序
                case 3:
                    // Sales toggles between 1 and default, and resets the price arrow.
                    if (sortType == 1) {
                        sortType = -1;
                        salesSortText.setTextColor(getResources().getColor(2131296353));
                    }
                    else {
                        sortType = 1;
                        salesSortText.setTextColor(getResources().getColor(2131296297));
                    }
                    newSortText.setTextColor(getResources().getColor(2131296353));
                    priceSortText.setTextColor(getResources().getColor(2131296353));
                    priceSortArrow.setBackgroundResource(2130837621);

                    break;
            }

            // Sorting changes the whole result, so paging restarts and the list is replaced. An
            // index outside 1 to 3 changes no sort but still reloads.
            pageIndex = 1;
            loadGoods(1);
        }
    }

    /**
     * One handler for the drawer toggle, the three sort tabs, the layout switch, the search button
     * and the two retry views.
     */
    @Click({
        R.id.screen, R.id.price_sort_text, R.id.filter, 2131427764, R.id.search, R.id.error_layout,
        R.id.empty_layout, R.id.sales_sort_text, R.id.new_sort_text
    })
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.screen:
                // The right-hand drawer opens and closes here; requestLayout runs first so the
                // drawer is laid out before it is toggled.
                drawerLayout.requestLayout();
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.price_sort_text:
                // Each sort tab first closes an open drawer, so the result is not hidden behind
                // it.
                if (drawerLayout.isDrawerOpen(drawerContent)) {
                    drawerLayout.closeDrawer(drawerContent);
                }
                selectFilterTab(1);
                break;
            case R.id.new_sort_text:
                if (drawerLayout.isDrawerOpen(drawerContent)) {
                    drawerLayout.closeDrawer(drawerContent);
                }
                selectFilterTab(2);
                break;
            case R.id.sales_sort_text:
                if (drawerLayout.isDrawerOpen(drawerContent)) {
                    drawerLayout.closeDrawer(drawerContent);
                }
                selectFilterTab(3);
                break;
            // This button switches layouts; with no goods loaded it only closes the drawer,
            // leaving the preference and the adapters as they are.
            case R.id.filter:
                if (drawerLayout.isDrawerOpen(drawerContent)) {
                    drawerLayout.closeDrawer(drawerContent);
                }
                if (goodsList != null && !goodsList.getGoodsList().isEmpty()) {
                    switchAdapter();
                }

                break;
            case R.id.search:
                // Only a valid filter closes the drawer and loads; on failure the drawer stays
                // open with a toast, so the user can correct the input.
                if (validateFilter()) {
                    ScreenUtils.hideKeyboard(getActivity());
                    drawerLayout.closeDrawer(drawerContent);
                    pageIndex = 1;
                    loadGoods(1);
                }
                break;
            // Both retry views restart at page 1 and show the loading view again until a callback
            // replaces it.
            case R.id.empty_layout:
                pageIndex = 1;
                updateStateView(0);
                loadGoods(1);
                break;
            case R.id.error_layout:
                pageIndex = 1;
                updateStateView(0);
                loadGoods(1);
                break;
        }
    }

    /**
     * An empty value here is replaced by "Bonded" on the next load.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onError(String errorMsg, int requestTag) {
        refreshLayout.setRefreshing(false);

        // A failed first page shows the error view only if the live adapter has no data, so a list
        // already on screen stays visible. A failed further page hides the adapter footer and steps
        // the page back, so the next scroll asks for the same page.
        switch (requestTag) {
            case 1:
                if (AppPrefs.getInstance().getBoolean(3)) {
                    if (gridAdapter == null || gridAdapter.getDataCount() == 0) {
                        updateStateView(2);
                    }
                }
                else {
                    if (lineAdapter == null || lineAdapter.getDataCount() == 0) {
                        updateStateView(2);
                    }
                }
                CustomToast.show(errorMsg, getActivity());
                break;
            case 2:
                // Moves pageIndex back by one, so the next scroll asks for that page again.
                pageIndex--;
                if (AppPrefs.getInstance().getBoolean(3)) {
                    if (gridAdapter != null) {
                        gridAdapter.setFooterVisible(false);
                        gridAdapter.notifyDataSetChanged();
                    }
                }
                else {
                    if (lineAdapter != null) {
                        lineAdapter.setFooterVisible(false);
                        lineAdapter.notifyDataSetChanged();
                    }
                }
                CustomToast.show(errorMsg, getActivity());
                break;
        }
    }

    /**
     * Tag 1 replaces the list and picks the empty or content state. Tag 2 appends to goodsList and
     * updates the live adapter. Response type 82 yields a bean whose code "0" marks success.
     */
    @Override
    public void onSuccess(JSONObject response, int requestTag) {
        refreshLayout.setRefreshing(false);
        switch (requestTag) {
            case 1:
                ResultSingleBean singleBean = (ResultSingleBean) ResponseParser.parseByType(response, 82);
                // Any non-zero code on page 1 shows the empty view, not the error view, with a
                // toast.
                if ("0".equals(singleBean.getRetCode())) {// （请求成功）
                    // A fresh adapter is built for the mode in preference 3, so the old adapter
                    // for that mode is discarded along with its scroll position.
                    goodsList = (GoodsListBean) singleBean.getRetObj();
                    if (AppPrefs.getInstance().getBoolean(3)) {
                        gridAdapter = new BondedGridAdapter(goodsList, gridLayoutManager, getActivity());
                        // Twenty is taken as a full page: 13 goods means 20 > 13, so loading more
                        // stops and the footer is shown, while 20 goods leaves loading more on.
                        if (Integer.valueOf("20") > goodsList.getGoodsList().size()) {
                            gridAdapter.setLoadMore(false);
                            gridAdapter.setFooterVisible(true);
                        }
                        else {
                            gridAdapter.setLoadMore(true);
                        }
                        gridAdapter.setItemListener(itemListener);
                        recyclerView.setAdapter(gridAdapter);
                    }
                    else {
                        lineAdapter = new BondedLineAdapter(goodsList, getActivity());
                        if (Integer.valueOf("20") > goodsList.getGoodsList().size()) {
                            lineAdapter.setLoadMore(false);
                            lineAdapter.setFooterVisible(true);
                        }
                        else {
                            lineAdapter.setLoadMore(true);
                        }
                        lineAdapter.setOnItemClickListener(itemListener);
                        recyclerView.setAdapter(lineAdapter);
                    }
                    // An empty result shows the empty view; otherwise state 3 hides only the
                    // bottom bar.
                    if (goodsList.getGoodsList().size() == 0) {// 数据加载没有错误但是该筛选条件下没有商品（请查看其他条件下的商品）
                        updateStateView(1);
                    }
                    else {
                        updateStateView(3);
                    }
                }
                else if ("10001".equals(singleBean.getRetCode())) {
                    // Code 10001 gets a fixed message; other codes below show the server's
                    // message.
                    updateStateView(1);
                    CustomToast.show("加载出错", getActivity());
                }
                else {// 其它错误（Message属性中获取错误提醒信息）
                    updateStateView(1);
                    CustomToast.show(singleBean.getRetMessage(), getActivity());
                }
                break;
            // A further page; the adapter of the current mode is assumed to exist from an earlier
            // page-1 success.
            case 2:
                ResultSingleBean moreBean = (ResultSingleBean) ResponseParser.parseByType(response, 82);
                if ("0".equals(moreBean.getRetCode())) {// （请求成功）
                    GoodsListBean moreList = (GoodsListBean) moreBean.getRetObj();
                    if (AppPrefs.getInstance().getBoolean(3)) {
                        // Whether more pages remain depends only on this batch: 7 goods stops
                        // paging, 20 keeps it on.
                        if (Integer.valueOf("20") > moreList.getGoodsList().size()) {
                            gridAdapter.setLoadMore(false);
                        }
                        else {
                            gridAdapter.setLoadMore(true);
                        }
                        // Page info and goods go into the shared goodsList, so an adapter built
                        // later by switchAdapter also sees the appended goods.
                        if (goodsList != null) {
                            goodsList.setPageInfo(moreList.getPageInfo());
                            goodsList.addGoodsBeans(moreList.getGoodsList());
                            gridAdapter.notifyDataSetChanged();

                        }
                    }
                    else {
                        if (Integer.valueOf("20") > moreList.getGoodsList().size()) {
                            lineAdapter.setLoadMore(false);
                        }
                        else {
                            lineAdapter.setLoadMore(true);
                        }
                        if (goodsList != null) {
                            goodsList.setPageInfo(moreList.getPageInfo());
                            goodsList.addGoodsBeans(moreList.getGoodsList());
                            lineAdapter.notifyDataSetChanged();
                        }
                    }
                }
                else if ("10001".equals(moreBean.getRetCode())) {
                    // A failed further page hides the footer and shows the fixed message;
                    // pageIndex is left as it is.
                    if (AppPrefs.getInstance().getBoolean(3)) {
                        if (gridAdapter != null) {
                            gridAdapter.setFooterVisible(false);
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                    else {
                        if (lineAdapter != null) {
                            lineAdapter.setFooterVisible(false);
                            lineAdapter.notifyDataSetChanged();
                        }
                    }
                    CustomToast.show("加载出错", getActivity());
                }
                else {// 其它错误（Message属性中获取错误提醒信息，加载下一页出错）
                    // Same as above, but the toast shows the server's message.
                    if (AppPrefs.getInstance().getBoolean(3)) {
                        if (gridAdapter != null) {
                            gridAdapter.setFooterVisible(false);
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                    else {
                        if (lineAdapter != null) {
                            lineAdapter.setFooterVisible(false);
                            lineAdapter.notifyDataSetChanged();
                        }
                    }
                    CustomToast.show(moreBean.getRetMessage(), getActivity());
                }
                break;
        }
    }

    public void setQueryParam(String queryParam) {
        this.queryParam = queryParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    /**
     * Takes effect on the next load; "ALL" is sent as no category.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Takes effect on the next load; "ALL" is sent as no brand.
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    /**
     * Pull to refresh starts again at page 1 with tag 1, so the whole list is replaced.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadGoods(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
