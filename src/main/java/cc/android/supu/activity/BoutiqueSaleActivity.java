/*
 * Shows a paged list of promoted sale items with pull-to-refresh and load-more. initViews sends no
 * request; the first page is requested when the window first gains focus. loadPage sends the
 * current page number with request type 0 for a fresh list or 1 for an appended page. onSuccess
 * builds a new adapter for type 0 and merges into the existing pager for type 1, and both paths
 * use the page size to decide whether more pages may follow. The page counter is shared by
 * refresh, load-more and the failure paths that step it back.
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.BoutiqueSalesAdapter;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_boutiquesale)
public class BoutiqueSaleActivity extends BaseActionBarActivity implements
        SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback {
    @ViewById
    LoadingView loadingView;

    @ViewById(R.id.rv_boutique_sale)
    RecyclerView productList;

    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout ptrLayout;

    private LinearLayoutManager layoutManager;
    private BoutiqueSalesAdapter adapter;
    /**
     * Holds every item shown so far; load-more responses are merged into it rather than replacing
     * it.
     */
    PagerBean<BoutiqueSaleBean> pager;
    /**
     * The page number sent with each request; it starts at 1 and refresh resets it to 1.
     */
    int page = 1;
    /**
     * Created once with the activity and attached to every new adapter built for a fresh first
     * page.
     */
    private OnItemClickListener adapterListener = new BoutiqueSaleItemClickListener(
            BoutiqueSaleActivity.this);

    @AfterViews
    void initViews() {
        setupViews();
    }

    @Override
    protected void onFirstWindowFocus() {
        // The error text is set before the first request, so an empty or failed first load already
        // has it to show.
        loadingView.setLoadingState(0);
        loadingView.setTextError("暂无特卖信息");
        // Sends whatever page currently holds, which is 1 on a new instance.
        loadPage(0);
    }

    private void setupViews() {
        SupuHeaderView header = new SupuHeaderView(getActivity());
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setHeaderView(header);
        ptrLayout.setPtrHandler(new BoutiqueSaleRefreshHandler(this));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productList.setLayoutManager(layoutManager);
        productList.addOnScrollListener(new BoutiqueSaleLoadMoreListener(this,ptrLayout));

        loadingView
                .setOnErrorClickListener(new BoutiqueSaleLoadingRetryListener(
                        BoutiqueSaleActivity.this));
    }

    // requestType 0 loads the first page, 1 appends the next page
    void loadPage(int requestType) {
        // Both request types use the same endpoint; only the page argument changes what comes
        // back.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl(
                "Promotion/",
                "GetPromotion"),
                ApiEndpoints.billHistoryParams(page),
                BoutiqueSaleActivity.this, requestType).send();
    }

    @Override
    public void onRefresh() {
        // The page is reset before loading, so a refresh always starts over at page 1 and case 0
        // replaces the adapter.
        page = 1;
        loadPage(0);
    }

    @Override
    public void onSuccess(JSONObject response, int requestType) {
        if (!isFinishing()) {
            // Responses that arrive after the activity has started finishing are ignored.
            // Otherwise the pull-to-refresh is ended before the result is handled, whether or not
            // it succeeded.
            ptrLayout.refreshComplete();
            switch (requestType) {
                case 0:
                    ResultSingleBean resultParser = (ResultSingleBean) ResponseParser
                            .parseByType(response,
                                    8);
                    if ("0".equals(resultParser.getRetCode())) {
                        pager = (PagerBean<cc.android.supu.bean.BoutiqueSaleBean>) resultParser
                                .getRetObj();
                        adapter = new BoutiqueSalesAdapter(pager,
                                BoutiqueSaleActivity.this);
                        adapter.setListener(adapterListener);
                        adapter.setFooterVisible(false);
                        // A page shorter than 20 items is taken as the last one. For example, 12
                        // items turns load-more off, while exactly 20 keeps it on, which costs one
                        // extra request when the total is a multiple of 20.
                        if (Integer.valueOf("20").intValue() > (pager)
                                .getList().size()) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                        // An empty first page shows state 3 instead of the list; any items show
                        // state 4.
                        if (pager.getList().size() == 0) {
                            loadingView.setLoadingState(3);
                        } else {
                            loadingView.setLoadingState(4);
                        }
                        productList.setAdapter(adapter);
                    } else {
                        // The full-screen state appears only when nothing is on screen yet, so a
                        // rejected refresh keeps the old list and only shows the server's message.
                        if (adapter == null || adapter.getBasicItemCount() == 0) {
                            loadingView
                                    .setLoadingState(2);
                        }
                        CustomToast.showToast(resultParser.getRetMessage(),
                                BoutiqueSaleActivity.this);
                    }
                    break;

                case 1:
                    ResultSingleBean resultParser1 = (ResultSingleBean) ResponseParser
                            .parseByType(response,
                                    8);
                    if ("0".equals(resultParser1.getRetCode())) {
                        PagerBean<cc.android.supu.bean.BoutiqueSaleBean> moreResult = (PagerBean<cc.android.supu.bean.BoutiqueSaleBean>) resultParser1
                                .getRetObj();
                        adapter.setFooterVisible(false);
                        if (Integer.valueOf("20").intValue() > (moreResult)
                                .getList().size()) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                        // Items are appended to the existing pager and the same adapter is
                        // updated, not replaced.
                        pager.addPager(moreResult);
                        adapter.finishUpdate();
                    } else {
                        // Steps the counter back by one, so the next request uses the previous
                        // page number again.
                        page--;
                        CustomToast.showToast(resultParser1.getRetMessage(),
                                BoutiqueSaleActivity.this);
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String errorMessage, int requestType) {
        ptrLayout.refreshComplete();
        switch (requestType) {
            case 0:
                // Same rule as for a rejected first page: the error state appears only if no items
                // are shown.
                if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
                break;

            case 1:
                // Undoes the page step and hides the load-more footer before the adapter is
                // updated.
                page--;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                break;
        }
    }
}
