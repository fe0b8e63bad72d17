/*
 * Shows the items of one flash sale, fetched page by page from the GetTemaiDetaild endpoint, in a
 * two-column grid or a single-column list, with two sort toggles and pull-to-refresh. initData
 * sets the title, builds both layout managers, installs the one for the saved mode and requests
 * page 1. loadPage tags each request, and the tag comes back in onSuccess or onError: tag 1
 * replaces listBean and the adapter, and tag 2 appends to listBean. showState switches the
 * loading, empty and error overlays. The list/grid choice is read from preferences at setup and
 * saved in onDestroy.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.BoutiqueSalesAdapter_gridshow;
import cc.android.supu.adapter.BoutiqueSalesAdapter_listshow;
import cc.android.supu.adapter.FooterAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.BoutiqueListBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.AdapterItemListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

/**
 * The subclass BoutiqueSalesActivity_ injects the annotated fields below and calls initData once
 * the layout is inflated.
 */
@EActivity(R.layout.activity_boutiquesales)
public class BoutiqueSalesActivity extends BaseActionBarActivity
        implements SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback {

    /**
     * All view fields are filled in onViewChanged of BoutiqueSalesActivity_ and are null until
     * setContentView has run.
     */
    @ViewById(R.id.sales_content_layer)
    SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.boutiquesales_recyclerview)
    RecyclerView recyclerView;

    @ViewById(R.id.content_container)
    RelativeLayout contentContainer;

    @ViewById(R.id.loading_view)
    LinearLayout loadingView;

    @ViewById(R.id.error_view)
    LinearLayout errorView;

    @ViewById(R.id.empty_view)
    LinearLayout emptyView;

    @ViewById(R.id.sort_text_two)
    TextView sortTextTwo;

    @ViewById(R.id.sort_text_one)
    TextView sortTextOne;

    @ViewById(R.id.layout_toggle)
    TextView layoutToggle;

    @ViewById(R.id.boutiquesales_toolbar)
    LinearLayout toolbarLayout;

    /**
     * Result of the last first-page load. A tag-1 response replaces it and a tag-2 response
     * extends it, and it is passed to every adapter built here.
     */
    BoutiqueListBean listBean;

    /**
     * Read from the boutiqueSaleBean extra. Its flash-sale id goes into every request and its name
     * becomes the title.
     */
    @Extra
    BoutiqueSaleBean saleBean;
    /**
     * Either the grid or the list adapter, handled through FooterAdapter so that the hasMore and
     * load-failure flags work the same for both.
     */
    FooterAdapter adapter;
    /**
     * Holds the outgoing adapter only while a layout toggle copies its hasMore flag; it is cleared
     * right after.
     */
    private FooterAdapter previousAdapter;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    boolean isLoading = false;
    /**
     * Page number sent with each request; every shown load path resets it to 1 first.
     */
    int page = 1;
    /**
     * True for the single-column list, false for the two-column grid; setupLayout overwrites it
     * from preferences.
     */
    private boolean isListMode = false;
    /**
     * 0 before any sort tap, 1 or 2 while a sort is on, and -1 after a sort is tapped off;
     * loadPage sends "0" for both 0 and -1.
     */
    private int sortType = 0;
    private String sortParam = "0";

    @StringRes(R.string.boutique_sale)
    String defaultTitle;

    /**
     * One listener shared by every adapter built here, so item clicks keep working after a layout
     * switch or a reload.
     */
    private AdapterItemListener adapterListener = new BoutiqueSalesItemListener(BoutiqueSalesActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate because BoutiqueSalesActivity_ inflates the
        // layout right after it, and a theme applies only to views inflated later.
        if (AppPrefs.getInstance().useAppTheme()) {
            setTheme(R.style.AppTheme_NoActionBar);

        } else {
            setTheme(R.style.NotificationTheme_NoActionBar);
        }
        super.onCreate(savedInstanceState);

    }

    @AfterViews
    void initData() {

        if (saleBean != null) {
            setTitle(saleBean.getFlashSaleName());
        } else {
            setTitle(defaultTitle); // boutique_sale
        }

        // The order matters: setupLayout creates the managers that updateLayoutManager installs,
        // and the grid adapter built after refresh takes gridLayoutManager.
        setupLayout();
        updateLayoutManager();
        refresh();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // BoutiqueSalesActivity_ overrides setIntent to re-read the extra, so saleBean reflects
        // the new Intent before the title is set; an Intent without the extra keeps the old sale.
        setIntent(intent);
        if (saleBean != null) {
            setTitle(saleBean.getFlashSaleName());
        } else {
            setTitle(defaultTitle);
        }

        setupLayout();
        updateLayoutManager();
        refresh();
    }

    @Click ({R.id.error_view, R.id.layout_toggle_container, R.id.sort_one_container, R.id.sort_two_container})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.error_view:
                // Tapping the error view shows the loading overlay and retries page 1.
                showState(0);
                refresh();
                break;
            case R.id.layout_toggle_container:
                // Ignored until a first page has loaded, because the new adapter is built from
                // listBean.
                if (listBean == null) return;
                if (isListMode) {
                    layoutToggle.setBackgroundResource(R.drawable.tiled);
                    // First visible position in the old layout, reused as the scroll target
                    // afterwards; for example, item 7 at the top of the list is where the grid
                    // scrolls to.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();

                    previousAdapter = adapter;
                    adapter = new BoutiqueSalesAdapter_gridshow(listBean, gridLayoutManager,this);
                    // The has-more state carries over, so switching layouts neither re-enables nor
                    // drops loading of further pages.
                    adapter.setHasMore(previousAdapter.hasMore());
                    ((BoutiqueSalesAdapter_gridshow) adapter).setOnItemClickListener(adapterListener);

                    previousAdapter = null;
                    recyclerView.setAdapter(adapter);

                    // The mode flips before updateLayoutManager so that it installs the manager
                    // and scroll listener matching the new adapter.
                    isListMode = !isListMode;
                    updateLayoutManager();
                    recyclerView.scrollToPosition(position);
                } else {
                    layoutToggle.setBackgroundResource(R.drawable.list);
                    int position = gridLayoutManager.findFirstVisibleItemPosition();

                    previousAdapter = adapter;
                    adapter = new BoutiqueSalesAdapter_listshow(listBean, BoutiqueSalesActivity.this);
                    adapter.setHasMore(previousAdapter.hasMore());
                    ((BoutiqueSalesAdapter_listshow) adapter).setOnItemClickListener(adapterListener);

                    previousAdapter = null;

                    recyclerView.setAdapter(adapter);
                    isListMode = !isListMode;
                    updateLayoutManager();
                    recyclerView.scrollToPosition(position);
                }
                break;
            case R.id.sort_two_container:
                // Toggles sortType between 1 and -1, and any other value (including 2) becomes 1.
                // It then marks the state on sortTextOne with the 333 or 666 color, resets
                // sortTextTwo and reloads page 1 with the new order.
                if (sortType == 1) {
                    sortType = -1;
                    sortTextOne.setTextColor(getResources().getColor(R.color.app_base_text_black_666));
                } else {
                    sortType = 1;
                    sortTextOne.setTextColor(getResources().getColor(R.color.app_base_text_black_333));
                }
                sortTextTwo.setTextColor(getResources().getColor(R.color.app_base_text_black_666));
                page = 1;
                loadPage(1);
                break;
            case R.id.sort_one_container:
                // The same toggle for sortType 2, shown on sortTextTwo, with sortTextOne reset.
                if (sortType == 2) {
                    sortType = -1;
                    sortTextTwo.setTextColor(getResources().getColor(R.color.app_base_text_black_666));
                } else {
                    sortType = 2;
                    sortTextTwo.setTextColor(getResources().getColor(R.color.app_base_text_black_333));
                }
                sortTextOne.setTextColor(getResources().getColor(R.color.app_base_text_black_666));
                page = 1;
                loadPage(1);
                break;
        }
    }


    /**
     * Pull-to-refresh restarts at page 1 with the current sort, just as refresh does.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadPage(1);
    }

    /**
     * 刷新
     */
    public void refresh() {
        page = 1;
        loadPage(1);
    }

    /**
     * type is only a tag echoed back to onSuccess or onError: onSuccess handles 1 as a replacing
     * load and 2 as an appended page, and onError treats anything other than 1 as an appended
     * page.
     */
    void loadPage(int type) {
        refreshLayout.setRefreshing(true);
        if (isLoading) {
        }

        // For example, sortType 2 sends "2", and sortType -1 sends "0", the same as the initial 0.
        if (sortType == -1) {
            sortParam = "0";
        } else {
            sortParam = sortType + "";
        }
        // The parameters are the sale id, the current page and the sort string; this activity
        // receives the result callback.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("v2/temai/",
                "GetTemaiDetaild"),
                ApiEndpoints.flashSaleParams(String.valueOf(saleBean.getFlashSaleId()), page, sortParam),
                BoutiqueSalesActivity.this,
                type)
                .send();
    }


    @Override
    public void onSuccess(JSONObject result, int type) {
        switch (type) {
            case 1:
                ResultSingleBean singleBean = (ResultSingleBean) ResponseParser.parseByType(result, 113);
                refreshLayout.setRefreshing(false);
                // retCode "0" is success. 20001 and 20002 show the server message with the empty
                // view, and any other code shows it with the error view.
                if ("0".equals(singleBean.getRetCode())) {

                    listBean = (BoutiqueListBean) singleBean.getRetObj();

                    // A successful response with no payload is shown as empty.
                    if (listBean == null) {
                        showState(1);
                        break;
                    }
                    if (listBean != null) {
                        // Every first-page load builds a fresh adapter that matches the current
                        // mode.
                        if (isListMode) {
                            adapter = new BoutiqueSalesAdapter_listshow(listBean, BoutiqueSalesActivity.this);
                            ((BoutiqueSalesAdapter_listshow) adapter).setOnItemClickListener(adapterListener);
                        } else {
                            adapter = new BoutiqueSalesAdapter_gridshow(listBean, gridLayoutManager, BoutiqueSalesActivity.this);
                            ((BoutiqueSalesAdapter_gridshow) adapter).setOnItemClickListener(adapterListener);
                        }
                    }
                    // A page of fewer than 20 items is treated as the last one: for example, 12
                    // items sets hasMore to false, while exactly 20 leaves it true.
                    if (Integer.valueOf("20") > listBean.getFlashItem().size()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setHasMore(false);
                    } else {
                        refreshLayout.setRefreshing(false);
                        adapter.setHasMore(true);
                    }

                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // State 3 hides the overlay container so the list shows; zero items shows the
                    // empty view instead.
                    if (listBean.getFlashItem().size() == 0) {
                        showState(1);
                    } else showState(3);
                } else if ("20001".equals(singleBean.getRetCode())) {
                    CustomToast.showToast(singleBean.getRetMessage(), BoutiqueSalesActivity.this);
                    showState(1);
                } else if ("20002".equals(singleBean.getRetCode())) {
                    CustomToast.showToast(singleBean.getRetMessage(), BoutiqueSalesActivity.this);
                    showState(1);
                } else {

                    CustomToast.showToast(singleBean.getRetMessage(), BoutiqueSalesActivity.this);
                    showState(2);
                }
                break;
            case 2:
                // Tag 2 is an appended page: its items and page info are added to listBean, and
                // hasMore follows the same 20-item rule as the first page.
                singleBean = (ResultSingleBean) ResponseParser.parseByType(result, 113);
                if ("0".equals(singleBean.getRetCode())) {
                    BoutiqueListBean newListBean = (BoutiqueListBean) singleBean.getRetObj();
                    if (Integer.valueOf("20") > newListBean.getFlashItem().size()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setHasMore(false);
                    } else {
                        refreshLayout.setRefreshing(false);
                        adapter.setHasMore(true);
                    }

                    // Skipped when no first page is held, so nothing is appended to a missing
                    // list.
                    if (listBean != null) {
                        listBean.setPageInfo(newListBean.getPageInfo());
                        listBean.addBoutiqueList(newListBean.getFlashItem());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed later page keeps the rows already shown and only marks the
                    // adapter's last load as failed.
                    refreshLayout.setRefreshing(false);
                    adapter.setLoadSuccess(false);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onError(String error, int type) {
        // A failed first page replaces the screen with the error view. A failed later page
        // flags the footer and steps the page back.
        if (type == 1) {
            refreshLayout.setRefreshing(false);
            showState(2);
            CustomToast.showToast(error, BoutiqueSalesActivity.this);
        } else {
            page--;
            CustomToast.showToast(error, BoutiqueSalesActivity.this);
            adapter.setLoadSuccess(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 0 shows loading, 1 empty and 2 error; each of these keeps the container visible with exactly
     * one overlay showing. 3 hides the whole container and leaves the inner views as they were.
     */
    private void showState(int state) {

        switch (state) {
            case 0:
                contentContainer.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case 1:
                contentContainer.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            case 2:
                contentContainer.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case 3:
                contentContainer.setVisibility(View.GONE);
                break;
        }

    }

    private void setupLayout() {

        // Restores the list/grid choice from the same preference slot that onDestroy writes.
        isListMode = AppPrefs.getInstance().getBoolean(2);

        refreshLayout.setOnRefreshListener(this);
        // The refresh spinner starts 50 px below the status bar height and travels to an offset of
        // 300.
        refreshLayout.setProgressViewOffset(false, ScreenUtils.getStatusBarHeight((Context) this) + 50, 300);
        refreshLayout.setColorSchemeResources(R.color.app_base_theme_text, R.color.app_base_theme_text, R.color.app_base_theme_text, R.color.app_base_theme_text);
        linearLayoutManager = new LinearLayoutManager(this);
        // The grid has two columns; both managers are kept so that switching back and forth reuses
        // them.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    /**
     * Installs the manager, toggle icon and scroll listener for the current mode, and each scroll
     * listener gets the same manager that is installed.
     */
    private void updateLayoutManager() {
        if (isListMode) {
            recyclerView.setLayoutManager(linearLayoutManager);
            layoutToggle.setBackgroundResource(R.drawable.list);
            recyclerView.setOnScrollListener(new BoutiqueSalesGridScrollListener(BoutiqueSalesActivity.this, linearLayoutManager, refreshLayout, recyclerView));

        } else {
            recyclerView.setLayoutManager(gridLayoutManager);
            layoutToggle.setBackgroundResource(R.drawable.tiled);
            recyclerView.setOnScrollListener(new BoutiqueSalesListScrollListener(BoutiqueSalesActivity.this, gridLayoutManager, refreshLayout, recyclerView));

        }
    }

    @Override
    public void onBackPressed() {
        // When this screen is the root of its task, back starts WelcomeActivity_ and then calls
        // loadInBackground instead of the default back handling.
        if (isTaskRoot()) {
            WelcomeActivity_.intent(BoutiqueSalesActivity.this).start();
            loadInBackground();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the current mode so that the next setupLayout restores it.
        AppPrefs.getInstance().putBoolean(isListMode, 2);
    }
}
