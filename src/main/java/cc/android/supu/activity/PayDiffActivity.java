/*
 * Collects payment of the amount owed on a return, taken from the backDetailsBean extra. After the
 * views are bound, it fetches the order with request code 4. On success, bindOrderInfo fills the
 * amount and balance labels and wires the balance box and the method list, and then the payment
 * methods are fetched with request code MODE_SECONDARY. The pay button sends the typed balance
 * amount, the chosen method's key and the return id with request code 0, and handlePayData passes
 * the reply to the matching payment channel. All three requests report to this activity's
 * onSuccess or onError, which branch on the request code.
 */
package cc.android.supu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.PayStyleAdapter;
import cc.android.supu.bean.BackDetailsBean;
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

/**
 * 补差价的class，和发起支付不同
 *
 */
@EActivity(R.layout.activity_pay)
public class PayDiffActivity extends BaseActionBarActivity implements ApiCall.ResultCallback{

    @Extra
    String orderCode;

    @Extra
    String orderId;

    @Extra
    BackDetailsBean backDetailsBean;    //带过来的退货详情

    @ViewById(R.id.tv_discount)
    TextView discountTextView;

    @ViewById(R.id.tv_cash)
    TextView cashTextView;

    @ViewById(R.id.tv_cash_use)
    TextView cashUseTextView;

    @ViewById(R.id.ed_cash)
    EditText cashEditText;

    @ViewById(R.id.ll_cash)
    LinearLayout cashLayout;

    @ViewById(R.id.lv_pay)
    MyListView payListView;

    @ViewById(R.id.loading)
    LoadingView loadingView;

    /**
     * Holds the order from the detail request. isCashAllowed reads it, so it must be set before
     * bindOrderInfo runs.
     */
    OrderBean order;

    /**
     * Position of the chosen payment method in items, or -1 when none is chosen. Any edit of the
     * balance box resets it to -1.
     */
    int selectedIndex = -1;

    private WxPayResultReceiver resultReceiver;

    private LoadingDialog progressDialog;

    private List<BaseBean> items;

    double amount;

    private static final int MODE_PRIMARY = 0x1;

    /**
     * MODE_SECONDARY also serves as the request code of the payment-method list request in
     * onSuccess and onError.
     */
    private static final int MODE_SECONDARY = 0x2;

    PayStyleAdapter payMethodAdapter;

    private PayReq payReq;

    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

    Handler handler = new PayDiffHandler(this);

    private String payResult = "";

    /**
     * These are the values expected in the pay_result extra of onActivityResult, compared without
     * regard to case.
     */
    public static final String STATUS_SUCCESS = "success";

    public static final String STATUS_FAIL = "fail";

    public static final String STATUS_CANCEL = "cancel";

    @AfterViews
    void initViews() {
        // Registered once at start-up. launchWechatPay registers again with the app id from the
        // server reply before each request.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // A single PayReq is reused and its fields are overwritten by each WeChat payment.
        payReq = new PayReq();
        loadOrderDetails();

        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onRetryClick() {
                // A retry repeats the whole chain, starting from the order detail request.
                loadOrderDetails();
            }
        });
    }

    void loadOrderDetails() {
        // Request code 4 routes the reply to the order-detail branches of onSuccess and onError.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getDetails"),
                ApiEndpoints.orderCodeParams(orderCode), this, 4).send();
    }

    /**
     * 绑定差价与余额信息
     */
    private void bindOrderInfo() {
        // The dialog is created here, on every successful detail load. onSuccess and onError guard
        // it with null checks because a failed detail request reaches them before it exists.
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("支付信息...");

        // getAmountDiff is a text amount that is negated everywhere. A diff of "-30" is shown and
        // treated as 30 owed.
        discountTextView.setText(MoneyFormat.formatPriceFromDouble(-MoneyFormat.parseDoubleSafe(backDetailsBean.getAmountDiff())));
        cashTextView.setText(MoneyFormat.formatPriceFromDouble(AppPrefs.getInstance().loadUser().getAccountBalance()));

        // The cash-use label shows the lesser of the owed amount and the account balance. For
        // example, 30 owed with a balance of 20 shows 20, while 30 owed with a balance of 50 shows
        // 30.
        if (-MoneyFormat.parseDoubleSafe(backDetailsBean.getAmountDiff()) > AppPrefs.getInstance().loadUser().getAccountBalance()) {
            cashUseTextView.setText(MoneyFormat.formatPrice(AppPrefs.getInstance().loadUser().getAccountBalance() + ""));
        } else {
            cashUseTextView.setText(MoneyFormat.formatPriceFromDouble(-MoneyFormat.parseDoubleSafe(backDetailsBean.getAmountDiff())));
        }

        cashEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the balance amount clears the chosen payment method, both the
                // adapter highlight and selectedIndex.
                if (payMethodAdapter != null) {
                    payMethodAdapter.setSelection(-1);
                }
                selectedIndex = -1;

                // Text that parses to NaN stops here and leaves the labels as they are.
                if (Double.isNaN(MoneyFormat.parseDoubleSafe(s.toString().trim()))) {
                    return;
                }

                if (-MoneyFormat.parseDoubleSafe(backDetailsBean.getAmountDiff()) > AppPrefs.getInstance().loadUser().getAccountBalance()) {
                    cashUseTextView.setText(MoneyFormat.formatPrice(AppPrefs.getInstance().loadUser().getAccountBalance() + ""));
                    // Input above the balance is replaced with the cash-use label text, and that
                    // setText fires this watcher once more. For example, with 30 owed and a
                    // balance of 20, typing 25 becomes 20.
                    if (MoneyFormat.parseDoubleSafe(s.toString().trim())
                            > AppPrefs.getInstance().loadUser().getAccountBalance()) {
                        cashEditText.setText(cashUseTextView.getText().toString().trim());
                    }
                } else {
                    // Here the owed amount is the cap, and the check below compares against the
                    // parsed label text rather than the raw diff.
                    cashUseTextView.setText(MoneyFormat.formatPriceFromDouble(-
                            MoneyFormat.parseDoubleSafe(backDetailsBean.getAmountDiff())));
                    if (MoneyFormat.parseDoubleSafe(s.toString().trim())
                            > MoneyFormat.parseDoubleSafe(cashUseTextView.getText().toString().trim())) {
                        cashEditText.setText(cashUseTextView.getText().toString().trim());
                    }
                }
            }
        });

        // The balance row shows only for a positive balance on an order where isCashAllowed holds;
        // a zero or negative balance hides it.
        if (AppPrefs.getInstance().loadUser().getAccountBalance() <= 0) {
            cashLayout.setVisibility(View.GONE);
        } else if (isCashAllowed()){
            cashLayout.setVisibility(View.VISIBLE);
        } else {
            cashLayout.setVisibility(View.GONE);
        }

        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row counts as selectable only when it contains the textIsSelected view.
                // Tapping any other row clears the choice.
                View select = view.findViewById(R.id.textIsSelected);
                if (select != null) {
                    // The box is cleared before selectedIndex is set because the text watcher
                    // resets selectedIndex to -1. In the reverse order, the new choice would be
                    // wiped out.
                    cashEditText.setText("");
                    selectedIndex = position;
                    // Only MODE_SINGLE moves the adapter highlight. In other modes, only
                    // selectedIndex changes.
                    switch (payMethodAdapter.getMode()) {
                        case PayStyleAdapter.MODE_SINGLE:
                            payMethodAdapter.setSelection(position);
                            break;
                    }
                } else {
                    selectedIndex = -1;
                    switch (payMethodAdapter.getMode()) {
                        case PayStyleAdapter.MODE_SINGLE:
                            payMethodAdapter.setSelection(-1);
                            break;
                    }
                }
            }
        });

        // bindOrderInfo runs again after every successful retry. The null check keeps the wxpay
        // receiver registered only once, and onDestroy removes it.
        if (resultReceiver == null) {
            resultReceiver = new WxPayResultReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("wxpay");
            LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, filter);
        }
    }

    @Click(R.id.btn_pay)
    void onPayClicked(View source) {
        switch (source.getId()) {
            case R.id.btn_pay:
                if (validateSelection()) {
                    progressDialog.show();
                    // An empty pay key is sent when no method is chosen. validateSelection only
                    // lets that through when the typed balance equals the amount owed.
                    requestPayParams(selectedIndex == -1 ? "" : ((PayStyleBean) items.get(selectedIndex)).getPayKey());
                }
                break;
            default:
                break;
        }
    }

    //false表示不允许使用账户余额
    private boolean isCashAllowed() {
        // Reads the second character of the seller flag. "11" allows the balance and "10" does
        // not. A blank or one-character flag such as "1" fails the length check.
        return !StringUtils.isNullOrBlank(order.getSellerFlag()) && order.getSellerFlag().length() > 1
                && !"0".equals(String.valueOf(order.getSellerFlag().toCharArray()[1]));
    }

    void loadPaymentMethods(int mode) {
        // The mode argument becomes the request code, so onSuccess handles the reply only when it
        // is MODE_SECONDARY.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("payment/", "listPayment"),
                ApiEndpoints.orderIdParams(orderId), this, mode).send();
    }

    private void requestPayParams(String payKey) {
        // The typed balance amount, the pay key and the return id go out together. Request code 0
        // routes the reply to the pay-parameter branch.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getExchangePayParams"), ApiEndpoints.refundParams(cashEditText.getText().toString().trim(),
                payKey, backDetailsBean.getId()), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int requestCode) {
        switch (requestCode) {
            // A successful detail load binds the order and then keeps the progress dialog up while
            // the method list loads.
            case 4:
                ResultSingleBean detailResultBean = (ResultSingleBean) ResponseParser.parseByType(jsonObject,
                        28);
                if ("0".equals(detailResultBean.getRetCode())) {
                    order = (OrderBean) detailResultBean.getRetObj();
                    bindOrderInfo();
                    progressDialog.show();
                    loadPaymentMethods(MODE_SECONDARY);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 0:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                ResultSingleBean singleResultBean = (ResultSingleBean) ResponseParser.parseByType(jsonObject,
                        41);
                // A retCode other than "0" only shows the server message, since the dialog was
                // already dismissed above.
                if (singleResultBean.getRetCode().equals("0")) {
                    handlePayData((PayDataBean) singleResultBean.getRetObj());
                } else {
                    CustomToast.showToast(singleResultBean.getRetMessage(), this);
                }
                break;

            case MODE_SECONDARY:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ResultListBean resultListBean = (ResultListBean)ResponseParser.parseByType(jsonObject,
                        40);
                if ("0".equals(resultListBean.getRetCode())) {
                    items = resultListBean.getListBean();
                    // The adapter starts from the current selectedIndex, so an earlier choice is
                    // highlighted again after the list reloads.
                    payMethodAdapter = new PayStyleAdapter(items, selectedIndex);
                    payListView.setAdapter(payMethodAdapter);
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        // Every failed request dismisses the dialog and shows the error. Only the two loading
        // requests also change the loading view; a failed pay request leaves the screen as it is.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        CustomToast.showToast(error, this);

        switch (requestCode) {
            case MODE_SECONDARY:
                loadingView.setLoadingState(1);
                break;
            case 4:
                loadingView.setLoadingState(1);
                break;
        }
    }

    private boolean validateSelection() {
        // This is an exact double comparison: for example, typing 30 against a diff of "-30"
        // passes with no method chosen. The watcher caps input at the balance, so when the balance
        // is below the amount owed, a method is always required.
        if (MoneyFormat.parseDoubleSafe(cashEditText.getText().toString().trim()) == -
                MoneyFormat.parseDoubleSafe(backDetailsBean.getAmountDiff())) {
            return true;
        } else if (selectedIndex == -1) {
            CustomToast.showToast("请选择支付方式", getActivity());
            return false;
        }

        return true;
    }

    private void handlePayData(PayDataBean payData) {
        // Error code "0700" shows the message and finishes with RESULT_OK, and "0710" picks a
        // channel from getPayment. Any other code only shows the message, and an unrecognised
        // payment under "0710" does nothing.
        if (payData.getErrorCode().equals("0700")) {
            CustomToast.showToast(payData.getMessage(), this);
            setResult(RESULT_OK, new Intent());
            finishAfterDelay();
        } else if (payData.getErrorCode().equals("0710")) {
            if (payData.getPayment().equals("alipay")) {
                // The alipay channel runs on its own thread, started here with the reply data.
                new PayDiffAlipayThread(this, payData).start();
            } else if (payData.getPayment().equals("unionpay")) {
                launchUnionPay(payData.getPayData());
            } else if (payData.getPayment().equals("wechat")) {
                launchWechatPay(payData.getPayData());
            } else if (payData.getPayment().equals("psbc")) {
                // The psbc and ceb channels both open PayWebActivity on the URL held in payData.
                PayWebActivity_.intentFor(this).withUrl(payData.getPayData()).start();
            } else if (payData.getPayment().equals("ceb")) {
                PayWebActivity_.intentFor(this).withUrl(payData.getPayData()).start();
            }
        } else {
            CustomToast.showToast(payData.getMessage(), this);
        }
    }

    private void launchWechatPay(String payData) {
        // Backslashes are stripped before parsing, so escaped JSON in payData reads as plain JSON.
        WXPayBean bean = new Gson().fromJson(payData.replace("\\", ""), WXPayBean.class);

        payReq.appId = bean.getAppid();
        payReq.partnerId = bean.getPartnerid();
        payReq.prepayId = bean.getPrepayid();
        payReq.packageValue = bean.get_package();
        payReq.nonceStr = bean.getNoncestr();
        payReq.timeStamp = bean.getTimestamp();
        payReq.sign = bean.getSign();

        // The app id from this reply is registered before sending. The outcome comes back later
        // through the wxpay local broadcast handled by WxPayResultReceiver.
        wxApi.registerApp(bean.getAppid());
        wxApi.sendReq(payReq);
    }

    private void launchUnionPay(String payData) {
        final String mode = "00";
        // When startPay returns -1, a dialog offers to install the UnionPay plugin; confirming
        // calls installUPPayPlugin.
        if (UPPayAssistEx.startPay(this, "YOUR_UNIONPAY_SP_ID", "YOUR_UNIONPAY_SYS_PROVIDER", payData, mode) == -1) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("银联安全支付控件未被正确安装，检查并重新安装？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            UPPayAssistEx.installUPPayPlugin(PayDiffActivity.this);
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 10 is handled. Success finishes after the delay, while failure or
        // cancel only shows a toast and keeps the screen open. Other pay_result values do nothing.
        if (requestCode == 10) {
            payResult = data.getExtras().getString("pay_result");

            if (STATUS_SUCCESS.equalsIgnoreCase(payResult)) {
                CustomToast.showToast("支付成功", this);
                finishAfterDelay();
            } else if (STATUS_FAIL.equalsIgnoreCase(payResult)) {
                CustomToast.showToast("支付失败", this);
            } else if (STATUS_CANCEL.equalsIgnoreCase(payResult)) {
                CustomToast.showToast("您已取消了本次订单的支付", this);
            }
        }
    }

    /**
     * The subclass runs this 1000 ms later on a background executor. Every successful path in this
     * class ends here with RESULT_OK.
     */
    @Background(delay = 1000)
    void finishAfterDelay() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing errCode reads as -3, so only an explicit 0 finishes the screen and every
            // other code is ignored.
            int errCode = intent.getIntExtra("errCode", -3);
            if (errCode == 0) {
                finishAfterDelay();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if bindOrderInfo ever registered it.
        if (resultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        }
    }

}
