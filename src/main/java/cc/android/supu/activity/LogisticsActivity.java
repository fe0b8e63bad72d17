/*
 * Shows the logistics trace of one order. The order number and an optional courier text come from
 * intent extras. A request carrying the order number is sent through VolleyApiCall with this
 * activity as its callback. The reply arrives in onSuccess or onError, which close the loading
 * dialog and the swipe spinner. They then either fill the RecyclerView with a LogisticsAdapter or
 * show the empty layout with a message. The same request is sent again on pull-to-refresh and on a
 * tap on the empty layout.
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.LogisticsAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.LogisticBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(2130903086)
public class LogisticsActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener,
        ApiCall.ResultCallback {

    @ViewById(R.id.logistics_recycler)
    RecyclerView recyclerView;

    @ViewById(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.logistics_order_sn)
    TextView orderSnText;

    @ViewById(R.id.logistics_courier)
    TextView courierText;

    @ViewById(R.id.layout_empty)
    RelativeLayout emptyLayout;

    @ViewById(R.id.text_empty_info)
    TextView emptyText;

    /**
     * This is filled from the intent before the views are bound. It is displayed as is and also
     * used to build the request parameters.
     */
    @Extra
    String orderSn;

    @Extra
    String courierMethod;

    LogisticBean logistic;

    LoadingDialog loadingDialog;

    /**
     * initViews must run before loadData because it creates loadingDialog, and requestLogistics
     * calls show on it without a null check.
     */
    @AfterViews
    void init() {
        initViews();
        loadData();
    }


    private LinearLayoutManager layoutManager;

    LogisticsAdapter adapter;

    private void loadData() {
        requestLogistics();
    }

    /**
     * 请求
     */
    private void requestLogistics() {
        // The dialog opens on every request, including pull-to-refresh and empty-layout taps, and
        // is dismissed in onSuccess or onError.
        loadingDialog.show();
        // Request id 0 routes the reply to case 0 in onSuccess.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/", "GetLogisticOfOrder"), ApiEndpoints.orderSnParams(orderSn), this,
                0).send();
    }

    private void initViews() {
        orderSnText.setText(orderSn);
        // When courierMethod is null or empty, the text view keeps whatever text the layout gave
        // it.
        if (!StringUtils.isEmpty(courierMethod)) {
            courierText.setText(courierMethod);
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        loadingDialog = LoadingDialog.create(this);
    }

    @Override
    public void onRefresh() {
        requestLogistics();
    }

    private void showToast(String msg) {
        CustomToast.show(msg, this);
    }

    /**
     * 空布局点击事件
     */
    @Click(R.id.layout_empty)
    void onEmptyClick(View v) {
        // Only the empty layout is bound to this handler, so the switch has a single case. A tap
        // retries the same request.
        switch (v.getId()) {
            case R.id.layout_empty:
                requestLogistics();
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject jo, int id) {
        switch (id) {
            case 0: {
                // The reply is parsed before any UI change. After that, the dialog and the spinner
                // are closed on every branch.
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(jo, 151);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                refreshLayout.setRefreshing(false);
                // Return code 0 means success. A new adapter replaces any earlier one on each
                // reply, and an empty process list shows the empty layout with a "no logistics
                // information yet" message.
                if ("0".equals(result.getRetCode())) {
                    logistic = (LogisticBean) result.getRetObj();
                    adapter = new LogisticsAdapter(logistic);
                    recyclerView.setAdapter(adapter);
                    if (logistic.getProcessList().size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("暂无物流信息！");
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                } else if ("20001".equals(result.getRetCode())) {
                    // Code 20001 shows the server message and switches to the empty layout with a
                    // "query failed" message. Any other code only shows the message and leaves the
                    // list and the empty layout as they were.
                    CustomToast.show(result.getRetMessage(), this);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText("物流信息查询失败！");
                } else {
                    showToast(result.getRetMessage());
                }
                break;
            }
        }
    }

    @Override
    public void onError(String msg, int id) {
        // The dialog is closed for any id. The spinner and the empty layout are reset only for id
        // 0, the only id this activity sends.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (id == 0) {
            refreshLayout.setRefreshing(false);
            CustomToast.show(msg, this);
            emptyLayout.setVisibility(View.VISIBLE);
            // The text asks the user to check the phone's network connection.
            emptyText.setText("网络异常，请检查手机的网络情况");
        }


    }
}
