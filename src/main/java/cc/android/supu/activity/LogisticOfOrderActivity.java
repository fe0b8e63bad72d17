/*
 * Shows the logistic data of one order, identified by the orderSN extra, in a pull-to-refresh list
 * filled by a single request. Opening the screen triggers a pull-down refresh, which sends the
 * request with tag 0. onSuccess builds a new adapter from the parsed LogisticBean and marks that
 * no more data exists. Errors go to showError, which keeps loaded data on screen and shows the
 * error view only when nothing has loaded yet.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.LogisticListAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.LogisticBean;
import cc.android.supu.bean.ResultSingleBean;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

@EActivity(R.layout.logistic_order)
public class LogisticOfOrderActivity extends TitleActivity implements ApiCall.ResultCallback {

    @StringRes(R.string.title_logistic)
    String title;

    @ViewById(R.id.logistic_order_errV)
    View errorView4;
    @ViewById(R.id.logistic_order_list)
    PullToRefreshListView refreshListView;
    ListView listView;

    /**
     * This field has no default. It stays null when the extra is absent and is passed as is to
     * orderSnParams.
     */
    @Extra("orderSN")
    String orderSn;

    LogisticBean logistic;
    LogisticListAdapter adapter;
    @ViewById(R.id.logistic_order_empty)
    View emptyView;
    TextView emptyText;

    @AfterViews
    void initFlingView() {
        centerTitleText.setText(title);
        rightButton.setVisibility(View.INVISIBLE);
        emptyText = (TextView) emptyView.findViewById(R.id.logistic_order_empty_txt);
        listView = refreshListView.getRefreshableView();
        listView.setEmptyView(emptyView);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadLogistic();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // the logistic list is loaded in a single request
            }
        });
        refreshListView.setPullRefreshEnabled(true);
        // Pull-up and scroll loading are both off, which matches the empty onPullUpToRefresh.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(false);
        // Starts a refresh at once, so the data loads without a gesture.
        refreshListView.doPullRefreshing(true, 500);
    }

    private void loadLogistic() {
        // Tag 0 is the only tag onSuccess handles, and any other tag is ignored.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/", "GetLogisticOfOrder"),
                ApiEndpoints.orderSnParams(orderSn), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject response, int tag) {
        ResultSingleBean result;
        switch (tag) {
            case 0:
                result = (ResultSingleBean) ResponseParser.parseByType(response, 151);
                if ("0".equals(result.getRetCode())) {
                    logistic = (LogisticBean) result.getRetObj();
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                    // The whole list arrives in one response, so more data is always marked
                    // unavailable.
                    refreshListView.setHasMoreData(false);
                    emptyText.setVisibility(View.VISIBLE);
                    // Each successful refresh replaces the adapter with one built over the new
                    // bean.
                    adapter = new LogisticListAdapter(this, logistic);
                    listView.setAdapter(adapter);
                } else {
                    showError(result.getRetMessage());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(String error, int tag) {
        showError(error);
    }

    @Click(R.id.goods_comment_errV)
    void setContent(View v) {
        switch (v.getId()) {
            case R.id.goods_comment_errV:
                errorView4.setVisibility(View.GONE);
                // Hides the error view and reruns the pull-down refresh, which sends the request
                // again.
                refreshListView.doPullRefreshing(true, 100);
                break;
            default:
                break;
        }
    }

    protected void showError(String error) {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(false);
        // When data is already loaded, only a message is shown. Otherwise the error view becomes
        // visible.
        if (logistic != null) {
            showErrorMessage(error);
        } else {
            errorView4.setVisibility(View.VISIBLE);
        }
    }
}
