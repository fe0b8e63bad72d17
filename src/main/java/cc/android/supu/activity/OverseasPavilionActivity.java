/*
 * Shows one seller's goods (the sellerIds extra) in a two-column grid with pull-to-refresh and
 * paging at 20 items per page. initAndLoad sets the title, wires the views and sends request type
 * 0. Its response builds a fresh adapter over searchResult. Later type 1 responses append their
 * page into that same searchResult and tell the adapter to update. pageIndex, searchResult and
 * goodsAdapter are shared between the request builder, the two callbacks and the helper listeners
 * that receive this activity.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.SearchGoodsGirdAdapter;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_seller_goods)
public class OverseasPavilionActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * Sent as the "sellerIds" field of every search request; a null value is sent as an empty
     * string.
     */
    @Extra
    String sellerIds;

    /**
     * Replaces the default title only when it is neither null nor blank.
     */
    @Extra
    String activityTitle;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.rv_goods_list)
    RecyclerView goodsRecyclerView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    private LoadingDialog loadingDialog;
    private GridLayoutManager layoutManager;
    SearchGoodsGirdAdapter goodsAdapter;
    SearchGoodsListBean searchResult;
    /**
     * One-based page number written into each request body; a failed append rolls it back by one.
     */
    int pageIndex = 1;
    Handler uiHandler = new OverseasPavilionHandler(this);

    /**
     * Runs after the views are bound. It fires the initial request before setting loading state 0,
     * and the type 0 response then replaces that state.
     */
    @AfterViews
    void initAndLoad() {
        if (!StringUtils.isNullOrBlank(activityTitle)) {
            setTitle(activityTitle);
        }
        trackPushClick(getIntent());
        setupViews();
        loadGoods(0);
        loadingView.setLoadingState(0);
    }

    /**
     * requestType comes back unchanged in onSuccess and onError. There 0 rebuilds the list and 1
     * appends a page.
     */
    void loadGoods(int requestType) {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/search/", "GetGoodsList"), buildParams(), this, requestType).send();
    }

    /**
     * Builds the JSON request body for the current pageIndex. The fixed page size "20" must match
     * the Integer.valueOf("20") checks in onSuccess. If building the JSON throws, the method
     * returns an empty string.
     */
    public String buildParams() {
        String params = "";
        try {
            JSONObject jo = new JSONObject();
            jo.put("searchKey", "");
            jo.put("pageIndex", pageIndex);
            jo.put("pageSize", "20");
            jo.put("sellerIds", (sellerIds == null) ? "" : sellerIds);
            jo.put("sortType", 1);
            jo.put("sourceType", -1);
            jo.put("androidNew", true);
            ScreenUtils.logInfo("shopapp", jo.toString());
            params = jo.toString();
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * The refresh header is registered both as a UI handler and as the header view, so it follows
     * the pull state. The grid uses two columns and scrolls vertically.
     */
    private void setupViews() {
        final SupuHeaderView header = new SupuHeaderView(this);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new OverseasPavilionRefreshHandler(this));
        loadingDialog = new LoadingDialog(this);
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        loadingView.setOnErrorClickListener(new OverseasPavilionLoadingListener(this));
        setupList();
        goodsRecyclerView.setOnScrollListener(new OverseasPavilionScrollListener(this));
    }

    private void setupList() {
        goodsRecyclerView.setLayoutManager(layoutManager);
        goodsRecyclerView.addOnScrollListener(new OverseasPavilionLoadMoreListener(this, refreshLayout));
    }

    @Override
    public void onSuccess(JSONObject retobj, int requestType) {
        // Responses that arrive while the activity is finishing are ignored entirely, so no views
        // are touched.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            refreshLayout.refreshComplete();
            switch (requestType) {
                // A type 0 response replaces everything. A new adapter is built over the new
                // result, so any pages appended earlier are dropped.
                case 0:
                    ResultSingleBean initResult = (ResultSingleBean) ResponseParser.parseByType(retobj, 32);
                    if (initResult.getRetCode().equals("0")) {
                        searchResult = (SearchGoodsListBean) initResult.getRetObj();
                        goodsRecyclerView.setLayoutManager(layoutManager);
                        goodsAdapter = new SearchGoodsGirdAdapter(searchResult, layoutManager, this);
                        // Load-more stays on only while one page of 20 cannot cover the total. For
                        // example, total 20 gives 20 >= 20, so it is off; total 21 leaves it on.
                        if (Integer.valueOf("20") >= searchResult.getPageInfo().getTotal()) {
                            goodsAdapter.setLoadingMore(false);
                        } else {
                            goodsAdapter.setLoadingMore(true);
                        }
                        if (searchResult.getPageInfo().getList().size() == 0) {
                            loadingView.setLoadingState(3);
                        } else {
                            loadingView.setLoadingState(4);
                        }
                        goodsAdapter.setListener(adapterListener);
                        goodsRecyclerView.setAdapter(goodsAdapter);
                    } else if (goodsAdapter == null || goodsAdapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(2);
                    }
                    break;
                case 1:
                    ResultSingleBean loadMoreResult = (ResultSingleBean) ResponseParser.parseByType(retobj, 32);
                    if (loadMoreResult.getRetCode().equals("0")) {
                        SearchGoodsListBean searchMoreResult = (SearchGoodsListBean) loadMoreResult.getRetObj();
                        // Compares the items fetched so far with the total. For example, pageIndex
                        // 3 and total 55 give 60 >= 55, which turns load-more off; total 61 keeps
                        // it on.
                        if (Integer.valueOf("20") * pageIndex >= searchMoreResult.getPageInfo().getTotal()) {
                            goodsAdapter.setLoadingMore(false);
                        } else {
                            goodsAdapter.setLoadingMore(true);
                        }
                        // Merges the new page into the searchResult object the adapter was built
                        // on, so finishUpdate shows the combined list.
                        searchResult.getPageInfo().addPager(searchMoreResult.getPageInfo());
                        goodsAdapter.finishUpdate();
                    } else {
                        // On failure the page counter is rolled back so that pageIndex again
                        // counts only pages that loaded, and the footer is hidden.
                        pageIndex--;
                        goodsAdapter.setFooterVisible(false);
                    }
                    break;
            }

        }
    }

    /**
     * Unlike onSuccess, this does not check isFinishing. It always ends the refresh and dismisses
     * the dialog before branching on requestType.
     */
    @Override
    public void onError(String error, int requestType) {
        refreshLayout.refreshComplete();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        switch (requestType) {
            case 0:
                // State 1 replaces the list only when no goods are shown; the error toast appears
                // in either case.
                if (goodsAdapter == null || goodsAdapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(error, this);
                break;
            case 1:
                // Undoes the page step and hides the footer, then calls finishUpdate so the
                // adapter reflects the hidden footer.
                pageIndex--;
                goodsAdapter.setFooterVisible(false);
                goodsAdapter.finishUpdate();
                break;
        }

    }

    /**
     * Listener given to each adapter built for a type 0 response.
     */
    private OnItemClickListener adapterListener = new OverseasPavilionItemClickListener(this);
}
