/*
 * Shows the chosen service card's title, brand, store and price, and on a tv_buy tap posts an
 * order-creation request. The success callback reads the order code from the parsed result, opens
 * payment with it and closes this screen. A failure only dismisses the dialog and shows a toast.
 * The three extras are read in initViews, so they must be in place before the views are bound.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.PCServiceBean;
import cc.android.supu.bean.PCServiceDetailBean;
import cc.android.supu.bean.PCServiceOrderBean;
import cc.android.supu.bean.PCStoreDetailBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.view.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Buys one service card of the service PCServiceDetailActivity shows (serviceBuy, with its detail
 * and store): ye/order/createOrder makes the unpaid order, which PayServiceActivity then pays.
 */
@EActivity(R.layout.activity_pc_service_buy)
public class PCServiceBuyActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * Required: initViews dereferences it without a null check.
     */
    @Extra
    PCServiceBean serviceBuy;
    @Extra
    PCServiceDetailBean serviceDetail;
    /**
     * May be null, in which case the store name is left empty.
     */
    @Extra
    PCStoreDetailBean store;

    @ViewById
    TextView titleText, brandText, storeNameText, pointsText, cashText;
    @ViewById(R.id.tv_type)
    TextView payTypeText;

    /**
     * Created in initViews, shown when a buy request is sent, and dismissed in both onSuccess and
     * onError.
     */
    private LoadingDialog loadingDialog;

    @AfterViews
    void initViews() {
        loadingDialog = new LoadingDialog(this);
        titleText.setText(serviceBuy.getTitle());
        brandText.setText(serviceDetail.getBrandName());
        storeNameText.setText(store == null ? "" : store.getStoreName());
        pointsText.setText(serviceBuy.getCostPoint());
        // Pay type 0 is points only, as the service's details show it: 积分 and no cash.
        payTypeText.setText(serviceBuy.getPayType() == 0 ? "积分" : "积分+");
        // Cash stays empty for pay type 0; any other type shows costCash as formatted by
        // MoneyFormat.formatPrice.
        cashText.setText(serviceBuy.getPayType() == 0 ? "" : MoneyFormat.formatPrice(serviceBuy.getCostCash()));
    }

    @Click(R.id.tv_buy)
    void onBuyClick(View v) {
        loadingDialog.show();
        // The trailing 0 is the request id handed back to onSuccess and onError; this screen sends
        // no other request, so neither callback checks it.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/order/", "createOrder"), ApiEndpoints.createServiceOrderParams(serviceBuy.getId(), 1), true, this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject response, int id) {
        loadingDialog.dismiss();
        // Parse type 95 yields a ResultSingleBean whose retObj is cast below to
        // PCServiceOrderBean.
        ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 95);
        if ("0".equals(result.getRetCode())) {
            String orderCode = ((PCServiceOrderBean) result.getRetObj()).getOrderCode();
            // The order code is passed as both the order id and the order code, and finish drops
            // this screen so that pressing back from payment skips it.
            PayServiceActivity_.intent(this).withOrderId(orderCode).withOrderCode(orderCode).start();
            finish();
        } else {
            CustomToast.showToast(result.getRetMessage(), this);
        }
    }

    @Override
    public void onError(String message, int id) {
        loadingDialog.dismiss();
        CustomToast.showToast(message, this);
    }
}
