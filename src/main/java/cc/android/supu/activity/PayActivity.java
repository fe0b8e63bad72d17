/*
 * Pays for one order by chaining three requests through onSuccess: request type 4 loads the order,
 * then type 2 lists payment styles, then type 0 fetches pay parameters. The chosen style key and
 * the entered balance amount go into that last request. handlePayData either finishes at once or
 * hands the returned payload to an alipay thread, the UnionPay plugin, the WeChat SDK or
 * PayWebActivity. Results come back through onActivityResult (request code 10) or a local "wxpay"
 * broadcast. Each success path ends in finishWithResult, which sets RESULT_OK and closes the
 * activity after a one-second background delay.
 */
package cc.android.supu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.PayStyleAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.PayDataBean;
import cc.android.supu.bean.PayStyleBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.WXPayBean;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_pay)
public class PayActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
    public static final String RESULT_FAIL = "fail";
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_CANCEL = "cancel";
    private static final int UNUSED_CODE_ONE = 1;
    /**
     * Request type used both for the payment-style list request and for its branches in onSuccess
     * and onError.
     */
    private static final int PAYMENT_LIST_CODE = 2;

    @Extra
    String sellerId = "";
    @Extra
    String orderId;
    @Extra
    boolean returnPosition;
    @Extra
    int position;
    @Extra
    String orderCode;
    @ViewById(R.id.tv_cash)
    TextView cashView;
    @ViewById(R.id.tv_cash_use)
    TextView cashUseView;
    @ViewById(R.id.tv_discount)
    TextView discountView;
    @ViewById(R.id.ed_cash)
    EditText cashEdit;
    @ViewById
    LinearLayout cashLayout;
    @ViewById
    MyListView payStyleList;
    @ViewById
    LoadingView loadingView;
    private LoadingDialog loadingDialog;
    /**
     * Payment styles from the last type 2 response, indexed by selectedStyleIndex.
     */
    private List<BaseBean> payStyles;
    double payAmount;
    private PayReq wxPayReq;
    PayStyleAdapter payStyleAdapter;
    private PayResultReceiver payResultReceiver;
    OrderBean order;
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * -1 means no style is chosen; the pay request then sends an empty style key.
     */
    int selectedStyleIndex = -1;
    Handler uiHandler = new PayHandler(this);
    private String payResult = ""; // 支付结果

    /**
     * Creates the reusable pay request object and starts request type 4. Order display, the dialog
     * and the style list all wait for that response.
     */
    @AfterViews
    void initPayPage() {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxPayReq = new PayReq();
        loadOrderDetails();
        loadingView.setOnErrorClickListener(new PayLoadingListener(this));
    }

    void loadOrderDetails() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getDetails"),
                ApiEndpoints.orderIdParams(orderId), this, 4).send();
    }

    private void showOrderInfo() {
        // loadingDialog is created here, only after the order loads, so earlier callbacks must
        // null-check it before dismissing.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("支付信息...");
        discountView.setText(MoneyFormat.formatPrice(order.getOrderAmount()));
        cashView.setText(MoneyFormat.formatPriceFromDouble(AppPrefs.getInstance().loadUser().getAccountBalance()));
        cashUseView.setText(MoneyFormat.formatPrice(order.getOrderAmount()));
        cashEdit.addTextChangedListener(new PayAmountWatcher(this));
        // The balance row is hidden when the stored balance is zero or less. Otherwise
        // isBalanceUsable decides whether it is shown.
        if (AppPrefs.getInstance().loadUser().getAccountBalance() <= 0.0) {
            cashLayout.setVisibility(View.GONE);
        } else {
            if (isBalanceUsable()) {
                cashLayout.setVisibility(View.VISIBLE);
            } else {
                cashLayout.setVisibility(View.GONE);
            }
        }
        payStyleList.setOnItemClickListener(new PayItemClickListener(this));
        payResultReceiver = new PayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxpay");
        // Registers for the local "wxpay" action handled by PayResultReceiver; onDestroy
        // unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, filter);
    }

    // the second character of the seller flag decides whether the account balance may be used
    private boolean isBalanceUsable() {
        boolean isUsable = false;
        // For example, flag "11" gives '1', so the balance is usable; "10" gives '0', so it is
        // not; a null, blank or one-character flag also gives false.
        if (!StringUtils.isNullOrBlank(order.getSellerFlag()) && order.getSellerFlag().length() > 1) {
            if (!"0".equals(String.valueOf(order.getSellerFlag().toCharArray()[1]))) {
                isUsable = true;
            }
        }
        return isUsable;
    }

    @Click(R.id.btn_pay)
    void onPayClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // When the check passes with nothing selected, an empty style key is sent, so the
                // entered balance must cover the order.
                if (isPaySelectionValid()) {
                    loadingDialog.show();
                    requestPayParams(selectedStyleIndex == -1 ? "" : ((PayStyleBean) payStyles.get(selectedStyleIndex)).getPayKey());
                }
                break;
        }
    }

    void loadPayStyles(int requestType) {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("payment/", "listPayment"),
                ApiEndpoints.sellerIdParams(sellerId), this, requestType).send();
    }

    /**
     * Always uses request type 0. It reads the current balance text at call time, so edits made
     * after this call are not sent.
     */
    private void requestPayParams(String style) {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getPayParams"),
                ApiEndpoints.onlineStyleOrderParams(style, order.getId(), cashEdit.getText().toString().trim()),
                this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject retobj, int requestType) {
        switch (requestType) {
            case 0:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A retCode of "0" passes the pay data on for dispatch. Any other code only shows
                // the server message.
                ResultSingleBean payData = (ResultSingleBean) ResponseParser.parseByType(retobj, 41);
                if (payData.getRetCode().equals("0")) {
                    handlePayData((PayDataBean) payData.getRetObj());
                } else {
                    CustomToast.showToast(payData.getRetMessage(), this);
                }
                break;
            case PAYMENT_LIST_CODE:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ResultListBean paymentBean = (ResultListBean) ResponseParser.parseByType(retobj, 40);
                if ("0".equals(paymentBean.getRetCode())) {
                    payStyles = paymentBean.getListBean();
                    // The first style is preselected whenever the list is non-empty, so with any
                    // styles present the pay button never sees -1.
                    if (payStyles.size() > 0) {
                        selectedStyleIndex = 0;// default to the first style
                    }
                    payStyleAdapter = new PayStyleAdapter(payStyles, selectedStyleIndex);
                    payStyleList.setAdapter(payStyleAdapter);
                    // With exactly one style there is nothing to choose, so its pay parameters are
                    // requested at once without waiting for a click.
                    if (payStyles.size() == 1) {
                        loadingDialog.show();
                        requestPayParams(selectedStyleIndex == -1 ? "" : ((PayStyleBean) payStyles.get(selectedStyleIndex)).getPayKey());
                    }
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 4:
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(retobj, 28);
                if ("0".equals(result.getRetCode())) {
                    // The order must be set before showOrderInfo, which reads its amount and
                    // seller flag and creates the dialog shown next.
                    order = (OrderBean) result.getRetObj();
                    showOrderInfo();
                    loadingDialog.show();
                    loadPayStyles(PAYMENT_LIST_CODE);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
        }
    }

    @Override
    public void onError(String error, int requestType) {
        // Pay-parameter failures (type 0) only dismiss the dialog and show the toast. Order and
        // style failures also switch the loading view to state 1.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        switch (requestType) {
            case 2:
                loadingView.setLoadingState(1);
                break;
            case 4:
                loadingView.setLoadingState(1);
                break;
        }
        CustomToast.showToast(error, this);

    }

    /**
     * A style is required only when the entered amount differs from the order amount. For example,
     * with an order of 100, entering 100 passes with no style, while entering 30 with no style
     * shows a toast and fails.
     */
    private boolean isPaySelectionValid() {
        boolean flag = true;
        if (MoneyFormat.parseDoubleSafe(cashEdit.getText().toString().trim()) != MoneyFormat.parseDoubleSafe(order.getOrderAmount())) {
            if (selectedStyleIndex == -1) {
                CustomToast.showToast("请选择支付方式", getActivity());
                flag = false;
            }
        }
        return flag;
    }


    private void handlePayData(PayDataBean payData) {
        // "0700" shows the server message and finishes without any external payment step. "0710"
        // dispatches on the payment key. Any other code only shows the message.
        if (payData.getErrorCode().equals("0700")) {
            CustomToast.showToast(payData.getMessage(), this);
            finishWithResult();
        } else if (payData.getErrorCode().equals("0710")) {
            if (payData.getPayment().equals("alipay")) {
                new PayAlipayThread(this, payData).start();
            } else if (payData.getPayment().equals("unionpay")) {
                startUnionPay(payData.getPayData());
            } else if (payData.getPayment().equals("wechat")) {
                startWechatPay(payData.getPayData());
            } else if (payData.getPayment().equals("psbc")) {
                // The "psbc" and "ceb" keys both open PayWebActivity with the raw pay data;
                // unknown keys under "0710" do nothing.
                PayWebActivity_.intentBuilder(this).payData(payData.getPayData()).start();
            } else if (payData.getPayment().equals("ceb")) {
                PayWebActivity_.intentBuilder(this).payData(payData.getPayData()).start();
            }
        } else {
            CustomToast.showToast(payData.getMessage(), this);
        }
    }

    private void startUnionPay(String tradeNo) {
        // A return of -1 from startPay leads to a dialog offering reinstallation. Other return
        // values leave the outcome to onActivityResult.
        if (UPPayAssistEx.startPay(this, "0281", "11564520", tradeNo, "00") == -1) {
            new MaterialDialog.Builder(this).title("提示")
                    .content("银联安全支付控件未被正确安装，检查并重新安装？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .callback(new PayUnionPayCallback(this)).show();
        }
    }

    private void startWechatPay(final String wxpayJson) {
        // All backslashes are removed before parsing, so an escaped payload such as
        // {\"appid\":...} becomes plain JSON for Gson.
        String wxpay = wxpayJson.replace("\\", "");
        Gson gson = new Gson();
        WXPayBean wxPayBean = gson.fromJson(wxpay, WXPayBean.class);
        wxPayReq.appId = wxPayBean.getAppid();
        wxPayReq.partnerId = wxPayBean.getPartnerid();
        wxPayReq.prepayId = wxPayBean.getPrepayid();
        wxPayReq.packageValue = wxPayBean.get_package();
        wxPayReq.nonceStr = wxPayBean.getNoncestr();
        wxPayReq.timeStamp = wxPayBean.getTimestamp();
        wxPayReq.sign = wxPayBean.getSign();
        // Registers the app id from the payload, not the one from initPayPage, right before
        // sending the request.
        wxApi.registerApp(wxPayBean.getAppid());
        wxApi.sendReq(wxPayReq);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 is handled. Its "pay_result" string is compared without case;
        // success finishes, fail and cancel only show a toast, and other values do nothing.
        if (requestCode == 10) {
            Bundle bundle = data.getExtras();
            payResult = bundle.getString("pay_result");
            if (RESULT_SUCCESS.equalsIgnoreCase(payResult)) {// 支付成功
                CustomToast.showToast("支付成功", this);
                finishWithResult();
            } else if (RESULT_FAIL.equalsIgnoreCase(payResult)) {// 支付失败
                CustomToast.showToast("支付失败", this);
            } else if (RESULT_CANCEL.equalsIgnoreCase(payResult)) {// 取消了本次订单的支付
                CustomToast.showToast("您已取消了本次订单的支付", this);
            }
        }
    }

    @Background(delay = 1000)
    void finishWithResult() {
        Intent data = new Intent();
        if (returnPosition) {
            data.putExtra("position", position);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed, so teardown finishes even if
        // showOrderInfo never ran.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
        } catch (Exception ex) {
        }
    }

    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -3 is the fallback when errCode is missing, so only an explicit 0 finishes the
            // activity; every other code is ignored.
            int code = intent.getIntExtra("errCode", -3);
            if (code == 0) {
                finishWithResult();
            }
        }
    }

}
