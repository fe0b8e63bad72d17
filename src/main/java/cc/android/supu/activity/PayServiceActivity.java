/*
 * Shows a service order's amount and the user's account balance, lets the user pick a payment
 * style, then fetches payment parameters and hands them to the matching payment channel. Every
 * request goes through VolleyApiCall with this activity as callback, and onSuccess/onError switch
 * on the request code: 4 loads the order, 2 loads the pay styles and 0 fetches pay parameters. The
 * chain runs from order detail to showOrderInfo and the pay-style list, then to pay parameters
 * when Pay is tapped, or at once when only one style comes back. Alipay results come back through
 * payHandler, results for request code 10 arrive in onActivityResult, and a confirmed success ends
 * in finishPayment, which returns RESULT_OK after a delay.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ShareHelper;
import cc.android.supu.adapter.PayStyleAdapter;
import cc.android.supu.net.PayResult;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PCServiceOrderBean;
import cc.android.supu.bean.PayDataBean;
import cc.android.supu.bean.PayStyleBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.WXNativePayBean;
import cc.android.supu.bean.WXPayBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;
import cc.android.supu.view.LoadingDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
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

@EActivity(R.layout.activity_pay_service)
public class PayServiceActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
    /**
     * Values compared case-insensitively against the pay_result extra in onActivityResult.
     */
    public static final String FAIL_RESULT = "fail";
    public static final String SUCCESS_RESULT = "success";
    public static final String CANCEL_RESULT = "cancel";
    /**
     * What values for messages posted to payHandler; the Alipay thread posts MSG_PAY_RESULT with
     * the raw result string as obj.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_PAY_ERROR = 2;
    /**
     * Injected from the launching intent; orderCode keys the order-detail request and orderId keys
     * the pay-style list request.
     */
    @Extra
    String orderId, orderCode;
    @ViewById
    TextView orderAmountText, balanceText, payableText;
    @ViewById
    LinearLayout cashLayout;
    @ViewById
    EditText cashInput;
    @ViewById
    MyListView payStyleList;
    @ViewById
    LoadingView loadingView;
    /**
     * Created in showOrderInfo, so it stays null until the order detail has loaded; onSuccess and
     * onError null-check it for that reason.
     */
    private LoadingDialog progressDialog;
    /**
     * Pay styles from the last successful request 2; selectedIndex indexes into this list.
     */
    private List<BaseBean> payStyles;
    /**
     * Cash amount parsed from cashInput and clamped by the text watcher in showOrderInfo.
     */
    private double cashAmount;
    /**
     * Reused for every WeChat app payment; created in setupViews and filled field by field in
     * startWechatPay.
     */
    private PayReq wxPayReq;
    private PayStyleAdapter payStyleAdapter;
    private PCServiceOrderBean orderBean;
    /**
     * Built during field initialization with no app id; setupViews registers it, and
     * startWechatPay registers it again with the app id from the payment data before sending.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * -1 means no style is selected; it becomes 0 when a non-empty style list loads, and then the
     * tapped row.
     */
    private int selectedIndex = -1;

    @AfterViews
    void setupViews(){
        // Registration has to happen before wxApi sends any request.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxPayReq = new PayReq();
        // Starts the chain: request 4 fetches the order, and its success fills the screen and then
        // loads the pay styles.
        loadOrderDetail();
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                // A retry picks the stage that failed: with no order yet, the order is reloaded;
                // otherwise only the pay-style list is reloaded.
                if (orderBean == null) {
                    loadOrderDetail();
                } else {
                    loadPayStyles(2);
                }
            }
        });
    }

    private void loadOrderDetail(){
        // Request code 4; the response is handled in onSuccess case 4.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/order/", "getOrderDetail"),
                ApiEndpoints.orderDetailParams(orderCode), this, 4).send();
    }

    private void showOrderInfo(){
        // Created here rather than in setupViews, which is why it is null until the first order
        // response arrives.
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("支付信息...");
        orderAmountText.setText(MoneyFormat.formatPrice(orderBean.getOrderAmount()));
        // The balance comes from the cached user in AppPrefs, not from the order response.
        balanceText.setText(MoneyFormat.formatPrice(AppPrefs.getInstance().getUser()
                .getAccountBalance()));
        // Payable starts at the full order amount; the watcher below does not update this text.
        payableText.setText(MoneyFormat.formatPrice(orderBean.getOrderAmount()));
        cashInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                String cash = cashInput.getText().toString();
                // parseDoubleSafe turns the typed text into a number before the two clamps below.
                cashAmount = MoneyFormat.parseDoubleSafe(cash);

                // First clamp: cash cannot exceed the account balance. setText re-enters this
                // watcher with the clamped value, which then passes both checks, so the recursion
                // stops after one extra pass.
                if (cashAmount > AppPrefs.getInstance().getUser().getAccountBalance()) {
                    cashAmount = AppPrefs.getInstance().getUser().getAccountBalance();
                    cashInput.setText("" + cashAmount);
                }

                //自定义金额判断
                if (cashAmount > MoneyFormat.parseDoubleSafe(orderBean.getOrderAmount())) {
                    // Second clamp, to the order amount. Example: balance 200, order 80, typed 120
                    // passes the balance check and becomes 80.0 here; with balance 50 and order
                    // 80, typed 120 becomes 50.0 at the first clamp and stays.
                    cashAmount = MoneyFormat.parseDoubleSafe(orderBean.getOrderAmount());
                    cashInput.setText("" + cashAmount);
                }

                // Moves the cursor to the end of the text, so typing goes on after the last
                // character when setText has replaced it.
                Selection.setSelection(cashInput.getText(), cashInput.getText()
                        .length());
            }
        });

        if (AppPrefs.getInstance().getUser().getAccountBalance() <= 0) {
            cashLayout.setVisibility(View.GONE);
        } else {
            cashLayout.setVisibility(View.GONE);
        }

        payStyleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // The tapped row becomes the selection used by onPayClick, and the adapter is
                // given the new index and refreshed so it redraws.
                selectedIndex = position;
                payStyleAdapter.setSelectedIndex(selectedIndex);
                payStyleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Click(R.id.btn_pay)
    void onPayClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Relies on showOrderInfo having run, since checkPaymentSelected reads orderBean
                // and this branch shows progressDialog.
                if (checkPaymentSelected()) {
                    progressDialog.show();
                    // With no selection an empty payment key is sent; checkPaymentSelected lets
                    // that through only when the cash amount equals the order amount.
                    requestPayParams(selectedIndex == -1 ? "" : ((PayStyleBean) payStyles
                            .get(selectedIndex)).getPayKey());
                }
                break;
        }
    }

    private void loadPayStyles(int request){
        // The caller passes in the request code; both callers use 2, so the response lands in
        // onSuccess case 2.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("payment/", "listPayment"),
                ApiEndpoints.paymentListParams(orderId), this, request).send();
    }

    private void requestPayParams(String payment) {
        // Request code 0. Sends the payment key, the loaded order's code and the cash text as it
        // stands after any clamping, trimmed.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/order/", "getPayParams"), ApiEndpoints
                .payParams(payment, orderBean.getOrderCode(),
                        cashInput.getText().toString().trim()), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject response, int request) {
        switch (request) {
            case 0:
                if(null != progressDialog)
                    progressDialog.dismiss();
                // A retCode of "0" passes the embedded PayDataBean to handlePayData; any other
                // code shows retMessage.
                ResultSingleBean payBean = (ResultSingleBean) ResponseParser.parseByType(response, 41);
                if (payBean.getRetCode().equals("0")) {
                    handlePayData((PayDataBean) payBean.getRetObj());
                } else {
                    CustomToast.showToast(payBean.getRetMessage(), this);
                }
                break;
            case 2:
                if(null != progressDialog)
                    progressDialog.dismiss();
                ResultListBean payStylesBean = (ResultListBean) ResponseParser
                        .parseByType(response, 40);
                if ("0".equals(payStylesBean.getRetCode())) {
                    payStyles = payStylesBean.getListBean();
                    // Preselects the first style so a single tap on Pay works; an empty list
                    // leaves selectedIndex unchanged.
                    if (payStyles.size() > 0) selectedIndex = 0;
                    payStyleAdapter = new PayStyleAdapter(payStyles, selectedIndex);
                    payStyleList.setAdapter(payStyleAdapter);
                    // With exactly one style there is nothing to choose, so pay parameters are
                    // requested at once without waiting for the Pay button.
                    if(payStyles.size() == 1){
                        progressDialog.show();
                        requestPayParams(selectedIndex == -1 ? "" : ((PayStyleBean) payStyles
                                .get(selectedIndex)).getPayKey());
                    }
                    loadingView.setLoadingState(4);
                }else{
                    loadingView.setLoadingState(2);
                }
                break;
            case 4:
                // The local name shadows the orderBean field, so the field is assigned explicitly
                // through this.
                ResultSingleBean orderBean = (ResultSingleBean) ResponseParser.parseByType(response, 95);
                if ("0".equals(orderBean.getRetCode())) {
                    this.orderBean = (PCServiceOrderBean) orderBean.getRetObj();
                    showOrderInfo();
                    // Shown while the pay-style list loads; onSuccess case 2 dismisses it.
                    progressDialog.show();
                    loadPayStyles(2);
                }else{
                    loadingView.setLoadingState(2);
                }
                break;
        }
    }

    @Override
    public void onError(String error, int request) {
        // This can run before showOrderInfo has created the dialog, hence the null check.
        if(null != progressDialog)
            progressDialog.dismiss();
        // Only the two loading stages change loadingView, whose error click retries them; a failed
        // pay-parameter request (0) only shows the toast.
        switch (request){
            case 4:
            case 2:
                loadingView.setLoadingState(1);
                break;
        }
        CustomToast.showToast(error, this);
    }

    private boolean checkPaymentSelected() {
        boolean checked = true;
        // Blocks payment only when no style is chosen and the cash amount differs from the order
        // amount. Example: order 100 with cash 100 and no style passes; cash 30 with no style
        // shows the choose-a-method toast and returns false.
        if (MoneyFormat.parseDoubleSafe(cashInput.getText().toString().trim()) != MoneyFormat
                .parseDoubleSafe(orderBean.getOrderAmount())
                && selectedIndex == -1) {
            CustomToast.showToast("请选择支付方式", getContext());
            checked = false;
        }
        return checked;
    }

    //处理返回的支付凭证
    private void handlePayData(final PayDataBean payBean) {
        // The payment data is used only when the error code equals this value; any other code
        // shows the bean's message instead.
        if (payBean.getErrorCode().equals("0700")) {

            if (payBean.getPayment().equals("alipay")) {
                //调用支付宝支付
                Thread payThread = new Thread() {
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread
                    // and hands its result string to payHandler.
                    public void run() {
                        PayTask alipay = new PayTask(PayServiceActivity.this);
                        String result = alipay.pay(payBean.getPayData());
                        Message msg = new Message();
                        msg.what = MSG_PAY_RESULT;
                        msg.obj = result;
                        // payHandler delivers on the thread that constructed the activity, where
                        // the toast and finishPayment are then called.
                        payHandler.sendMessage(msg);
                    }
                };
                payThread.start();
            } else if (payBean.getPayment().equals("unionpay")) {
                //调用银联支付
                startUnionPay(payBean.getPayData());

            } else if (payBean.getPayment().equals("wechat")) {
                //调起微信支付
                startWechatPay(payBean.getPayData());
            } else if (payBean.getPayment().equals("psbc")) {
                // The psbc and ceb channels both open PayWebActivity_ with the payment data.
                PayWebActivity_.intent(this).withPayData(payBean.getPayData()).start();
            } else if (payBean.getPayment().equals("ceb")) {
                PayWebActivity_.intent(this).withPayData(payBean.getPayData()).start();
            }else if (payBean.getPayment().endsWith("wechat_native")) {
                startWechatNativePay(payBean.getPayData());
            }
        } else {
            CustomToast.showToast(payBean.getMessage(), this);
        }
    }

    private void startUnionPay(String payData) {
        String serverMode = "00";
        String spId = "YOUR_UNIONPAY_SP_ID";
        String spKey = "YOUR_UNIONPAY_SYS_PROVIDER";
        // A result of -1 is treated as the UnionPay plug-in being missing, and the user is offered
        // to install it.
        int result = UPPayAssistEx.startPay(this, spId, spKey, payData, serverMode);
        if (result == -1) {
            new MaterialDialog.Builder(this).title("提示").content("银联安全支付控件未被正确安装，检查并重新安装？").positiveText("确定")
                    .negativeText("取消").callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    UPPayAssistEx.installUPPayPlugin(PayServiceActivity.this);
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    super.onNegative(dialog);
                    CustomToast.showToast("银联安全支付控件已取消安装", PayServiceActivity.this);
                }
            }).show();
        }
    }

    private void startWechatPay(String payData) {
        // This local client only checks that WeChat is installed; the request itself goes out
        // through the wxApi field.
        IWXAPI wxApi =
                WXAPIFactory.createWXAPI(getContext(), ShareHelper.WX_APP_ID, true);
        if (!wxApi.isWXAppInstalled()) {
            CustomToast.showToast("您还未安装微信客户端", getContext());
        } else {
            Gson gson = new Gson();
            WXPayBean bean =
                    gson.fromJson(payData.replace("\\", ""), WXPayBean.class);
            wxPayReq.appId = bean.getAppid();
            wxPayReq.partnerId = bean.getPartnerid();
            wxPayReq.prepayId = bean.getPrepayid();
            wxPayReq.packageValue = bean.get_package();
            wxPayReq.nonceStr = bean.getNoncestr();
            wxPayReq.timeStamp = bean.getTimestamp();
            wxPayReq.sign = bean.getSign();
            // Registers with the app id from the payment data, which can differ from the one
            // registered in setupViews.
            this.wxApi.registerApp(bean.getAppid());
            this.wxApi.sendReq(wxPayReq);
        }
    }

    /**
     * Holds the last pay_result string read in onActivityResult.
     */
    private String payResult = "";

    private void startWechatNativePay(String payData){
        IWXAPI wxApi =
                WXAPIFactory.createWXAPI(getContext(), ShareHelper.WX_APP_ID, true);
        if (!wxApi.isWXAppInstalled()) {
            CustomToast.showToast("您还未安装微信客户端", getContext());
        } else {
            Gson gson = new Gson();
            WXNativePayBean bean =
                    gson.fromJson(payData.replace("\\", ""), WXNativePayBean.class);
            RequestMsg msg = new RequestMsg();
            // The amount string is parsed with parseDoubleSafe before it is handed to the plug-in.
            msg.setMoney(MoneyFormat.parseDoubleSafe(bean.getAmount()));
            msg.setTokenId(bean.getToken_id());
            msg.setTradeType(MainApplication.WX_APP_TYPE);
            msg.setAppId(bean.getAppId());
            // Hands the request to PayPlugin with this activity as the host.
            PayPlugin.unifiedAppPay(PayServiceActivity.this, msg);
        }
    }

    // 支付结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 is handled; its pay_result extra is matched case-insensitively
        // against the three result constants, and only a success finishes the screen.
        if (requestCode == 10) {
            payResult = data.getExtras().getString("pay_result");
            if (SUCCESS_RESULT.equalsIgnoreCase(payResult)) {
                CustomToast.showToast("支付成功", PayServiceActivity.this);
                finishPayment();
            } else if (FAIL_RESULT.equalsIgnoreCase(payResult)) {
                CustomToast.showToast("支付失败", PayServiceActivity.this);
            } else if (CANCEL_RESULT.equalsIgnoreCase(payResult)) {
                CustomToast.showToast("您已取消了本次订单的支付", PayServiceActivity.this);
            }
        }
    }

    Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each message's obj is wrapped in PayResult before the switch, whichever what value
            // it carries.
            PayResult pr = new PayResult((String) msg.obj);
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    CustomToast.showToast(pr.getResultMessage(), PayServiceActivity.this);
                    // Finishes only when the parsed result message equals the success text; any
                    // other Alipay outcome just shows its message.
                    if ("支付成功".equals(pr.getResultMessage())) {
                        finishPayment();
                    }
                    break;
                case MSG_PAY_ERROR:
                    CustomToast.showToast(pr.getResultMessage(), PayServiceActivity.this);
                    break;
            }
        }
    };

    /**
     * Runs on a background executor about 1000 ms later, so the success toast is visible before
     * the activity returns RESULT_OK with an empty intent and closes.
     */
    @Background(delay=1000)
    void finishPayment(){
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
