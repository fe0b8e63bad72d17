/*
 * setupViews shows the extras, installs pull-to-refresh and the retry listener, then loadData
 * sends one request whose answer comes back to onSuccess or onError. The adapter field also
 * records whether a list has been shown. Once it is set, later failures leave the old list on
 * screen instead of switching the loading view to an error state.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.LogisticAdapter;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 物流跟踪: the delivery history of one order (Order/getDeliveryHisByOrderCode), with
 * pull-to-refresh; a step whose text holds a phone number can be tapped to call it.
 */
@EActivity(R.layout.activity_logistic)
public class LogisticActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.tv_order_code)
    TextView orderCodeText;
    @ViewById(R.id.tv_ship_method)
    TextView shipMethodText;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.recycle_view)
    RecyclerView recyclerView;
    @ViewById(R.id.loading)
    LoadingView loadingView;

    @Extra("orderCode")
    String orderCode;
    @Extra("ship_method")
    String shipMethod;

    LogisticAdapter adapter;

    @AfterViews
    void setupViews() {
        setTitle("物流跟踪");
        orderCodeText.setText(orderCode);
        shipMethodText.setText(shipMethod);

        SupuHeaderView headerView = new SupuHeaderView(this);
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setPtrHandler(new LogisticRefreshHandler(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        loadingView.setOnErrorClickListener(new LogisticRetryListener(this));
        // State 0 is shown before the first request. The callbacks then set 4 for a non-empty
        // list, 3 for an empty one, 2 for a failed retCode and 1 for a network error.
        loadingView.setLoadingState(0);
        loadData();
    }

    final void loadData() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getDeliveryHisByOrderCode"),
                ApiEndpoints.orderCodeQueryParams(orderCode), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject response, int call) {
        // A response arriving after finish is dropped, so no views of a closing activity are
        // touched.
        if (isFinishing()) {
            return;
        }
        // Ends the pull-to-refresh animation on every response, whatever its retCode.
        refreshLayout.refreshComplete();
        ResultListBean result = (ResultListBean) ResponseParser.parseByType(response, 17);
        if ("0".equals(result.getRetCode())) {
            // Each non-empty result builds a new adapter, so a refresh replaces the whole list.
            if (result.getListBean() != null && result.getListBean().size() > 0) {
                loadingView.setLoadingState(4);
                adapter = new LogisticAdapter(result.getListBean(), this);
                adapter.setOnItemClickListener(new LogisticCallListener(this));
                recyclerView.setAdapter(adapter);
            } else {
                loadingView.setLoadingState(3);
            }
        } else if (adapter == null) {
            loadingView.setLoadingState(2);
        }
    }

    @Override
    public void onError(String error, int call) {
        refreshLayout.refreshComplete();
        if (adapter == null) {
            loadingView.setLoadingState(1);
        }
    }

}
