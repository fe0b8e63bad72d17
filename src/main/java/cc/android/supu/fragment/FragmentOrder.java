/*
 * Shows a member's orders of one kind, given by the orderType argument, in a pull-to-refresh list
 * that loads one page per request and more pages on scroll. Each request goes through loadOrders
 * with a tag, and the shared onSuccess and onError callbacks switch on that tag. Tag 0 loads the
 * first page and rebuilds pager and adapter, while tag 1 appends a page and undoes the pageIndex
 * step if it fails. After a successful payment, and on resume once a list has loaded, pageIndex
 * goes back to 1 and the first page is loaded again.
 */
package cc.android.supu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.PayActivity_;
import cc.android.supu.adapter.OrderAdapter;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.StatusBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.CacheManager;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_order)
public class FragmentOrder extends BaseFragment implements ApiCall.ResultCallback {

    @FragmentArg
    String orderType;

    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.rv_order_list)
    RecyclerView recyclerView;
    @ViewById(R.id.loading)
    LoadingView loadingView;

    private LinearLayoutManager layoutManager;

    private OrderAdapter adapter;

    /**
     * Holds every page loaded so far. It is null until a first-page load succeeds, and onResume
     * uses that to decide whether to reload.
     */
    PagerBean<OrderBean> pager;
    private StatusBean statusBean;

    /**
     * A 1-based page number sent with each request. It is set back to 1 before each reload of the
     * first page.
     */
    int pageIndex = 1;

    /**
     * One listener instance is attached to each adapter that a first-page load creates.
     */
    private OnItemClickListener adapterListener = new OrderItemClickListener(this);

    @AfterViews
    void initViews() {
        setupViews();
        loadingView.setLoadingState(0);
        // Tag 0 marks a first-page load. The callbacks use the tag to choose between replacing the
        // list and appending to it.
        loadOrders(0);
    }

    private void setupViews(){

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        SupuHeaderView headerView = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setPtrHandler(new OrderRefreshHandler(this));

        recyclerView.addOnScrollListener(new OrderLoadMoreListener(this, refreshLayout));

        loadingView.setOnErrorClickListener(new OrderLoadingRetryListener(this));

        // The cached status JSON is optional. Without it, statusBean stays null and the adapter is
        // built with null.
        if (CacheManager.getInstance().loadJsonFromDatabase("statusBean") != null) {
            statusBean = (StatusBean) ((ResultSingleBean) ResponseParser.parseByType(CacheManager.getInstance().loadJsonFromDatabase("statusBean"),
                    42)).getRetObj();
        }

        // The text and button for an empty list are set once here and used whenever a load finds
        // no orders.
        loadingView.setTextError("暂无相关订单!");
        loadingView.setDrawableEmptyRes(R.mipmap.icon_order_empty);
        loadingView.setButtonVisible(View.VISIBLE);
        loadingView.setOnButtonClickListener(new OrderLoadingHomeListener(this));

    }

    /**
     * Back from a screen it opened (an order's details, where the order may have been cancelled,
     * paid or received), a loaded list is loaded again from its first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pager != null) {
            pageIndex = 1;
            loadOrders(0);
        }
    }

    final void loadOrders(int tag) {
        // Asks for orders from time "0" up to the current time in milliseconds, filtered by
        // orderType, at page pageIndex. This fragment receives the result together with the tag.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getByMember"),
                ApiEndpoints.timeRangeStatusParams("0", String.valueOf(System.currentTimeMillis()), orderType, pageIndex), this, tag)
                .send();
    }

    @Override
    public void onSuccess(JSONObject json, int tag) {
        // Closes the refresh header first, whatever the tag or outcome.
        refreshLayout.refreshComplete();

        switch (tag) {
            case 0 : {

                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(json, 27);

                if ("0".equals(result.getRetCode())) {

                    // Each successful tag-0 load replaces pager and adapter completely, so pages
                    // appended earlier are dropped.
                    pager = (PagerBean) result.getRetObj();
                    adapter = new OrderAdapter(pager, statusBean, this);
                    recyclerView.setAdapter(adapter);

                    if (pager.getList() == null || pager.getList().size() == 0) {
                        loadingView.setLoadingState(3);
                        adapter.setLoadingMore(false);
                    } else {
                        loadingView.setLoadingState(4);
                        // Fewer than 10 orders means this is the last page. For example, 7 orders
                        // turn loading more off and 10 orders turn it on.
                        if(pager.getList().size() < 10) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                    }
                    adapter.setListener(adapterListener);

                } else if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(2);
                }
            }

            break;

            case 1: {

                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(json, 27);

                if ("0".equals(result.getRetCode())) {
                    PagerBean list = (PagerBean) result.getRetObj();
                    pager.addPager(list);
                    // Only a full page of exactly 10 orders leaves loading more on. A page of 4
                    // orders, or a null list, turns it off.
                    if(list.getList() != null && list.getList().size() == 10) {
                        adapter.setLoadingMore(true);
                    } else {
                        adapter.setLoadingMore(false);
                    }
                } else {
                    // Takes pageIndex back one step, so the next attempt asks for the same page
                    // again.
                    pageIndex--;
                }

                // Runs on both outcomes, so the adapter's load-more state always ends.
                adapter.finishUpdate();

            }
            break;
        }
    }

    @Override
    public void onError(String error, int tag) {
        refreshLayout.refreshComplete();
        switch (tag) {

            case 0 : {
                // A network error on the first page only shows state 1 when there are no rows;
                // otherwise the existing list stays visible.
                if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
            }
            break;

            case 1:
                // Same rollback as for a failing return code, so the failed page is asked for
                // again.
                pageIndex--;
                adapter.finishUpdate();
                break;
        }
    }

    /**
     * The position indexes pager's list, so pager must be loaded and the position in range.
     * Request code 100 brings the result back to onPayResult.
     */
    public void payOrder(int position) {
        PayActivity_.intentFor(this)
                .orderId(pager.getList().get(position).getId())
                .orderCode(pager.getList().get(position).getOrderCode())
                .startForResult(100);
    }

    @OnActivityResult(100)
    void onPayResult(int result, Intent data){
        // Any result other than RESULT_OK leaves the list as it is.
        if (result == Activity.RESULT_OK) {
            if (adapter != null && adapter.getBasicItemCount() > 0) {
                // Scrolls only when there are rows to scroll through.
                recyclerView.smoothScrollToPosition(0);
            }
            refreshLayout.autoRefresh();
            pageIndex = 1;
            loadOrders(0);
        }
    }

}
