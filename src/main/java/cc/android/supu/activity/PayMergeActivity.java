/*
 * Lets the user pick a payment channel for the grouped orders and starts that channel's payment.
 * init loads the channel list through a Volley request with tag 1; a tap on a row updates
 * selectedStyleIndex, and the pay button sends a tag 0 request for payment data, using the
 * selected channel's pay key. onSuccess branches on the tag, and handlePayData starts Alipay on a
 * worker thread, UnionPay, WeChat or a web page, depending on getPayment. Alipay results return
 * through uiHandler and UnionPay results through onActivityResult; a success on either path, or a
 * 0700 code, calls finishWithResult.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cc.android.supu.R;
import cc.android.supu.adapter.PayStyleAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PayDataBean;
import cc.android.supu.bean.PayStyleBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.WXPayBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.PayResult;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.LoadingView;

import com.alipay.sdk.app.PayTask;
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
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Pays several orders of one group at once (orderIds: order ids joined with ","), opened from
 * OrderMergeAdapter. The channel comes from payment/listPayment, the payment data from
 * Order/getPayParams; a paid result goes back as RESULT_OK.
 */
@EActivity(R.layout.activity_pay_merge)
public class PayMergeActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * The same joined id string goes into both the listPayment and the getPayParams requests.
     */
    @Extra
    String orderIds;

    @ViewById(R.id.lv_pay)
    ListView payStyleList;
    @ViewById(R.id.loading)
    LoadingView loadingView;

    /**
     * Set only by a successful tag 1 response; the elements are cast to PayStyleBean when the pay
     * button is pressed.
     */
    private List<BaseBean> payStyles;
    private PayStyleAdapter payStyleAdapter;
    /**
     * -1 means no channel is chosen; it stays -1 until the list loads, and also when the list
     * loads empty.
     */
    private int selectedStyleIndex = -1;
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

    /**
     * A Handler built with no Looper argument runs on the thread that creates it, here the one
     * building the activity, so the Alipay result from the worker thread is shown there; msg.what
     * is not checked.
     */
    private final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((String) msg.obj);
            CustomToast.showToast(payResult.getResultMessage(), PayMergeActivity.this);
            // Success is judged by comparing the result message text, so any other message only
            // shows the toast and the screen stays open.
            if ("支付成功".equals(payResult.getResultMessage())) {
                finishWithResult();
            }
        }
    };

    @AfterViews
    void init() {
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onRetryClick() {
                // Retry sends the same tag 1 request again.
                loadPayStyles();
            }
        });
        loadPayStyles();
    }

    private void loadPayStyles() {
        // The loading view goes to state 0 before the request; onSuccess or onError changes it
        // again.
        loadingView.setLoadingState(0);
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("payment/", "listPayment"),
                ApiEndpoints.orderIdParams(orderIds), this, 1).send();
    }

    @ItemClick(R.id.lv_pay)
    void onPayStyleSelected(int position) {
        // Example: with three channels loaded, a tap on the third row sets 2, highlights it, and
        // the next pay press uses payStyles.get(2).getPayKey().
        selectedStyleIndex = position;
        payStyleAdapter.setSelectedIndex(position);
        payStyleAdapter.notifyDataSetChanged();
    }

    @Click(R.id.btn_pay)
    void onPayClick(View view) {
        // Guards against pressing pay before a channel is chosen or when the list came back empty.
        if (selectedStyleIndex == -1) {
            CustomToast.showToast("请选择支付方式", this);
            return;
        }
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getPayParams"),
                ApiEndpoints.onlineStyleOrderParams(((PayStyleBean) payStyles.get(selectedStyleIndex)).getPayKey(), orderIds, ""),
                this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject json, int tag) {
        switch (tag) {
            case 0:
                // The reply is parsed as type 41 and its retObj is cast to PayDataBean; only a
                // retCode of "0" goes on to payment.
                ResultSingleBean payData = (ResultSingleBean) ResponseParser.parseByType(json, 41);
                if ("0".equals(payData.getRetCode())) {
                    handlePayData((PayDataBean) payData.getRetObj());
                } else {
                    CustomToast.showToast(payData.getRetMessage(), this);
                }
                break;
            case 1:
                ResultListBean styles = (ResultListBean) ResponseParser.parseByType(json, 40);
                if ("0".equals(styles.getRetCode())) {
                    payStyles = styles.getListBean();
                    // The first channel is preselected when any exist, so the pay button works
                    // without a tap.
                    selectedStyleIndex = payStyles.size() > 0 ? 0 : -1;
                    payStyleAdapter = new PayStyleAdapter(payStyles, selectedStyleIndex);
                    payStyleList.setAdapter(payStyleAdapter);
                    loadingView.setLoadingState(4);
                } else {
                    // A reply that is not "0" puts the loading view in state 2, while a network
                    // error puts it in state 1 (see onError).
                    loadingView.setLoadingState(2);
                }
                break;
        }
    }

    @Override
    public void onError(String error, int tag) {
        // Only a failed channel-list request changes the loading view; a failed payment-data
        // request only shows the toast.
        if (tag == 1) {
            loadingView.setLoadingState(1);
        }
        CustomToast.showToast(error, this);
    }

    private void handlePayData(final PayDataBean payData) {
        // 0700 shows the server message and closes with RESULT_OK, like a paid order; 0710 starts
        // the channel named by getPayment; any other code shows the message only.
        if ("0700".equals(payData.getErrorCode())) {
            CustomToast.showToast(payData.getMessage(), this);
            finishWithResult();
        } else if ("0710".equals(payData.getErrorCode())) {
            if ("alipay".equals(payData.getPayment())) {
                // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread
                // and posts its result string to uiHandler.
                new Thread() {
                    @Override
                    public void run() {
                        String result = new PayTask(PayMergeActivity.this).pay(payData.getPayData());
                        uiHandler.sendMessage(uiHandler.obtainMessage(1, result));
                    }
                }.start();
            } else if ("unionpay".equals(payData.getPayment())) {
                UPPayAssistEx.startPay(this, "YOUR_UNIONPAY_SP_ID", "YOUR_UNIONPAY_SYS_PROVIDER", payData.getPayData(), "00");
            } else if ("wechat".equals(payData.getPayment())) {
                // Backslashes are stripped before parsing, so a value like {\"appid\":...} becomes
                // plain JSON that Gson can read.
                WXPayBean bean = new Gson().fromJson(payData.getPayData().replace("\\", ""), WXPayBean.class);
                PayReq req = new PayReq();
                req.appId = bean.getAppid();
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepayid();
                req.packageValue = bean.get_package();
                req.nonceStr = bean.getNoncestr();
                req.timeStamp = bean.getTimestamp();
                req.sign = bean.getSign();
                // The app id from the payment data is registered before sendReq, so the request
                // goes out under that id.
                wxApi.registerApp(bean.getAppid());
                wxApi.sendReq(req);
            } else {
                // Any payment name other than alipay, unionpay and wechat is treated as a URL and
                // opened in PayWebActivity_.
                PayWebActivity_.intent(this).url(payData.getPayData()).start();
            }
        } else {
            CustomToast.showToast(payData.getMessage(), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UnionPay answers request 10 with "pay_result".
        if (requestCode == 10 && data != null) {
            // The result string is compared ignoring case; a value that matches none of the three
            // constants is ignored silently.
            String payResult = data.getExtras().getString("pay_result");
            if (PayActivity.RESULT_SUCCESS.equalsIgnoreCase(payResult)) {
                CustomToast.showToast("支付成功", this);
                finishWithResult();
            } else if (PayActivity.RESULT_FAIL.equalsIgnoreCase(payResult)) {
                CustomToast.showToast("支付失败", this);
            } else if (PayActivity.RESULT_CANCEL.equalsIgnoreCase(payResult)) {
                CustomToast.showToast("您已取消了本次订单的支付", this);
            }
        }
    }

    /**
     * Runs on the background executor after a 1000 ms delay, which gives the success toast time to
     * show before the screen closes.
     */
    @Background(delay = 1000)
    void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
