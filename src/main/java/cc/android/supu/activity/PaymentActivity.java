/*
 * Fetches the payment methods for areaId once the views are ready and lists them through a
 * PaymentShippingAdapter, which also receives the incoming payment extra. The LoadingView tracks
 * the request, and its retry button repeats it. A list tap moves the adapter's selection, and the
 * confirm button returns that selection together with the delivery name from the same response.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.PaymentShippingAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PaymentShippingBean;
import cc.android.supu.bean.PaymentShippingItemBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Checkout: choose the payment method for the consignee's area. The methods and the delivery name
 * come from Order/getPaymentDelivery; the choice goes back to ComputeActivity as "pay" (the
 * PaymentShippingItemBean) and "ship" (the delivery name).
 */
@EActivity(R.layout.activity_payment)
public class PaymentActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @Extra
    PaymentShippingItemBean payment;
    @Extra
    String areaId;

    @ViewById(R.id.lv_payment)
    ListView paymentList;
    @ViewById(R.id.tv_shipping_name)
    TextView shippingNameText;
    @ViewById(R.id.loading)
    LoadingView loadingView;

    /**
     * Null until the first successful response arrives, which is why onPaymentClick checks it.
     */
    private PaymentShippingAdapter adapter;
    private String shippingName;

    @AfterViews
    void init() {
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onRetryClick() {
                loadPayments();
            }
        });
        loadPayments();
    }

    private void loadPayments() {
        loadingView.setLoadingState(0);
        // Tag 0 is handed back to onSuccess and onError, and neither looks at it.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getPaymentDelivery"),
                ApiEndpoints.areaIdParams(areaId), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject json, int tag) {
        // The casts that follow rely on parser type 23 producing a ResultSingleBean whose retObj
        // is a PaymentShippingBean.
        ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(json, 23);
        // The constant comes first, so a null retCode falls into the else branch instead of
        // throwing.
        if ("0".equals(result.getRetCode())) {
            PaymentShippingBean bean = (PaymentShippingBean) result.getRetObj();
            shippingName = bean.getDeliveryName();
            shippingNameText.setText(shippingName);
            // Each success, including one after a retry, builds a new adapter, so any selection
            // made by an earlier tap is dropped.
            adapter = new PaymentShippingAdapter(bean.getPaymentStyle(), payment, this);
            paymentList.setAdapter(adapter);
            loadingView.setLoadingState(4);
        } else {
            loadingView.setLoadingState(2);
        }
    }

    @Override
    public void onError(String error, int tag) {
        // This screen sets only these loading states: 0 while requesting, 4 on success, 2 for a
        // retCode other than "0", and 1 here on a request error.
        loadingView.setLoadingState(1);
        CustomToast.showToast(error, this);
    }

    @ItemClick(R.id.lv_payment)
    void onPaymentSelected(BaseBean item) {
        adapter.setSelected((PaymentShippingItemBean) item);
        // Redraws the rows so the selection mark moves to the tapped item.
        adapter.notifyDataSetChanged();
    }

    @Click(R.id.btn_confirm)
    void onPaymentClick(View view) {
        // Blocks confirming before the list has loaded or before anything is selected; the screen
        // shows a toast and stays open.
        if (adapter == null || adapter.getSelected() == null) {
            CustomToast.showToast("请选择支付方式", this);
            return;
        }
        Intent data = new Intent();
        data.putExtra("pay", adapter.getSelected());
        data.putExtra("ship", shippingName);
        setResult(RESULT_OK, data);
        finish();
    }
}
