/*
 * Loads the payment methods and the shipping name for the consignee's area and warehouse, lets the
 * user pick a payment, and hands the choice back to the screen that opened it. loadPaymentShipping
 * shows the loading state and sends a request tagged 0. onSuccess or onError then switches the
 * layout through setViewState and, on success, fills the grid adapter and texts. A grid click
 * replaces paymentBean and refreshes the adapter's selection. Submit returns paymentBean and the
 * ship name under "pay" and "ship" and finishes. A payment passed in as an extra starts out
 * selected and stays selected across reloads.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.PaymentItemAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.PaymentBaseBean;
import cc.android.supu.bean.PaymentShipBaseBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.MyGridView;
import cc.android.supu.view.ProgressWheel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_payment_shipping)
public class PaymentShippingActivity extends BaseActionBarActivity implements
        OnRefreshListener, ApiCall.ResultCallback {
    /**
     * Its area ID is read in loadPaymentShipping, so it has to be set before the first load runs.
     */
    @Extra
    ConsigneeBean consigneeBean;
    @Extra
    String warehouseId;
    /**
     * The payment passed in by the caller, or the last one clicked in the grid; null means no
     * choice yet, and hasPaymentSelected then blocks submit.
     */
    @Extra
    PaymentBaseBean paymentBean;
    @ViewById(R.id.item_grid)
    MyGridView itemGrid;
    @ViewById(R.id.summary_text)
    TextView summaryText;
    @ViewById(R.id.submit_btn)
    Button submitButton;
    @ViewById(R.id.txt_ship_name)
    TextView shipNameText;
    @ViewById(R.id.content_layout)
    LinearLayout contentLayout;
    @ViewById(R.id.top_progress_wheel)
    ProgressWheel topProgressWheel;
    @ViewById(R.id.footer_layout)
    LinearLayout footerLayout;
    @ViewById(R.id.bottom_progress_wheel)
    ProgressWheel bottomProgressWheel;
    @ViewById(R.id.loading_layout)
    LinearLayout loadingLayout;
    @ViewById(R.id.result_layout)
    RelativeLayout resultLayout;
    @ViewById(R.id.reload_layout)
    LinearLayout reloadLayout;
    @ViewById(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Set only from a successful response. Submit reads its ship name.
     */
    PaymentShipBaseBean shippingInfo;
    /**
     * Rebuilt on every successful, non-empty load, and used by onPaymentItemClick to mark the
     * clicked entry.
     */
    PaymentItemAdapter paymentAdapter;

    // 0: loading, 1: empty, 2: load failed, 3: content
    private void setViewState(int stateID) {
        // States 1 and 2 only swap the loading panel for the result panel and leave content and
        // footer as they were. State 3 keeps loadingLayout visible but hides both wheels. Any
        // other ID changes nothing.
        switch (stateID) {
        case 0:
            loadingLayout.setVisibility(View.VISIBLE);
            topProgressWheel.setVisibility(View.VISIBLE);
            bottomProgressWheel.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            break;
        case 1:
            loadingLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            break;
        case 2:
            loadingLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            break;
        case 3:
            loadingLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            topProgressWheel.setVisibility(View.GONE);
            bottomProgressWheel.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.VISIBLE);
            break;
        }
    }

    private boolean hasPaymentSelected() {
        // Returns false and shows a toast when no payment is chosen; true otherwise, with no side
        // effect.
        boolean ret = true;
        if (paymentBean == null) {
            ret = false;
            CustomToast.show(getString(R.string.please_select_payment_method1),
                    this);
        }
        return ret;
    }

    @AfterViews
    void initViews() {
        // First load, run once views and extras are bound.
        loadPaymentShipping();
    }

    @Click({ R.id.submit_btn, R.id.reload_layout })
    void onActionClick(View view) {
        switch (view.getId()) {
        case R.id.reload_layout:
            loadPaymentShipping();
            break;
        case R.id.submit_btn:
            if (hasPaymentSelected()) {
                Intent backIntent = new Intent();
                backIntent.putExtra("pay", paymentBean);
                // The ship name goes back as a plain string, while the payment goes back as the
                // bean itself.
                backIntent.putExtra("ship", shippingInfo.getShipName());
                setResult(RESULT_OK, backIntent);
                finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }
            break;
        }
    }

    @ItemClick(R.id.item_grid)
    void onPaymentItemClick(BaseBean item) {
        // The grid's items come from the response's payment list, so each clicked item is cast to
        // PaymentBaseBean.
        paymentBean = (PaymentBaseBean) item;
        paymentAdapter.setSelectedPayment(paymentBean);
        // Invalidating the adapter redraws every cell, so the old selection mark is cleared and
        // the new one is drawn.
        paymentAdapter.notifyDataSetInvalidated();
        summaryText.setText(paymentBean.getPaymentSummary());
        submitButton.setEnabled(true);
    }

    @Override
    public void onSuccess(JSONObject response, int method) {
        switch (method) {
        case 0:
            // parseByType with code 121 is expected to give a ResultSingleBean whose retObj is a
            // PaymentShipBaseBean.
            ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(
                    response, 121);
            // A retCode of "0" means success; any other code shows the server's message and the
            // reload panel.
            if ("0".equals(result.getRetCode())) {
                shippingInfo = (PaymentShipBaseBean) result.getRetObj();
                // A success with no payload returns here with the loading state still shown.
                if (shippingInfo == null) {
                    return;
                }
                if (shippingInfo.getPaymentItem().size() == 0) {
                    setViewState(1);
                } else {
                    setViewState(3);
                    // The adapter gets the current paymentBean, so a payment passed in by the
                    // caller shows as selected from the start.
                    paymentAdapter = new PaymentItemAdapter(
                            shippingInfo.getPaymentItem(), paymentBean, this);
                    itemGrid.setAdapter(paymentAdapter);
                    String summary = "";
                    if (paymentBean != null) {
                        summary = paymentBean.getPaymentSummary();
                    }
                    summaryText.setText(summary);
                    shipNameText.setText(shippingInfo.getShipName());
                    // Submit is enabled here only for a preselected payment. Otherwise
                    // onPaymentItemClick enables it.
                    if (paymentBean != null) {
                        submitButton.setEnabled(true);
                    }
                }
            } else {
                CustomToast.show(result.getRetMessage(), this);
                setViewState(2);
            }
            break;
        }
    }

    @Override
    public void onError(String response, int method) {
        // Only request tag 0 is handled; an error on any other tag is ignored.
        switch (method) {
        case 0:
            CustomToast.show(response, this);
            setViewState(2);
            break;
        }
    }

    void loadPaymentShipping() {
        setViewState(0);
        // The request is tagged 0, which routes both callbacks to their case 0. Its parameters are
        // the consignee's area ID and the warehouse ID.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("v2/order/", "GetPaymentShipping"),
                ApiEndpoints.paymentShippingParams(consigneeBean.getAreaID(), warehouseId), this, 0)
                .send();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same full reload, starting again from the loading state.
        loadPaymentShipping();
    }
}
