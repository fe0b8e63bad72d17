/*
 * Shows one order's details, fetched by the orderId extra, and drives the order actions: tracking,
 * cancel, pay, confirm receipt and opening the goods list. Every request goes through
 * VolleyApiCall with this activity as callback and an int flag that onSuccess and onError switch
 * on: 0 for details, 1 and 2 for the status rules, 4 for cancel and 7 for complete. Details reload
 * on every onResume, and then bindOrder and updateActionButtons redraw the screen from the shared
 * order field. Button visibility needs both order and the status rules, which come from the
 * "statusBean" cache or from the network, so it is recomputed whenever either one arrives.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.OrderGoodsAdapter;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.bean.OrderTicketBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.StatusBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.CacheManager;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.ReasonPopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_orderdetails)
public class OrderDetailActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.order_detail_orderSN)
    TextView orderSnText;
    @ViewById(R.id.order_detail_orderStatus)
    TextView statusText;
    @ViewById(R.id.order_detail_goodsSubtotal)
    TextView goodsSubtotalText;
    @ViewById(R.id.view_detail_discount)
    RelativeLayout discountLayout;
    @ViewById(R.id.order_detail_discount)
    TextView discountText;
    @ViewById(R.id.view_detail_discountJuan)
    RelativeLayout discountJuanLayout;
    @ViewById(R.id.order_detail_discountJuan)
    TextView discountJuanText;
    @ViewById(R.id.view_detail_clearance)
    RelativeLayout clearanceLayout;
    @ViewById(R.id.order_detail_clearance)
    TextView clearanceText;
    @ViewById(R.id.view_detail_tariff)
    RelativeLayout tariffLayout;
    @ViewById(R.id.order_detail_tariff)
    TextView tariffText;
    @ViewById(R.id.order_detail_shippingFee)
    TextView shippingFeeText;
    @ViewById(R.id.view_cash)
    RelativeLayout cashLayout;
    @ViewById(R.id.order_detail_cashPrice)
    TextView cashPriceText;
    @ViewById(R.id.order_detail_orderAmount)
    TextView orderAmountText;
    @ViewById(R.id.item_order_num)
    TextView itemNumText;
    @ViewById(R.id.order_detail_goodsList)
    RecyclerView goodsList;
    @ViewById(R.id.order_detail_consignee_name)
    TextView consigneeNameText;
    @ViewById(R.id.order_detail_mobile)
    TextView mobileText;
    @ViewById(R.id.order_detail_address)
    TextView addressText;
    @ViewById(R.id.fp_type)
    TextView fpTypeText;
    @ViewById(R.id.order_fp_title)
    TextView fpTitleText;
    @ViewById(R.id.tv_message)
    TextView messageText;
    @ViewById(R.id.order_detail_payment)
    TextView paymentText;
    @ViewById(R.id.tv_shipping_name)
    TextView shippingNameText;
    @ViewById(R.id.order_detail_wuliu)
    TextView logisticsText;
    @ViewById(R.id.tv_name)
    TextView nameText;
    @ViewById(R.id.tv_num)
    TextView numText;
    @ViewById(R.id.order_detail_pay)
    TextView payText;
    @ViewById
    TextView cancelView;
    @ViewById
    TextView confirmView;
    @ViewById
    TextView ticketValueText;
    @ViewById
    TextView logisticsNoText;
    @ViewById(R.id.ll_qgzl)
    LinearLayout qgzlLayout;
    @ViewById(R.id.rl_ticket)
    RelativeLayout ticketLayout;
    @ViewById(R.id.tv_ticket)
    TextView ticketText;
    @ViewById(R.id.ll_4)
    View ticketDivider;
    @ViewById
    RelativeLayout invoiceLayout;
    @ViewById
    View invoiceView;
    /**
     * Sent as the id of the details request, while cancel, complete and pay use order.getId() from
     * the loaded order instead.
     */
    @Extra
    String orderId;
    /**
     * Null until the first flag 0 success, and replaced by the flag 7 response. bindOrder and the
     * sellerFlag helpers use it without a null check, so they run only after it is set.
     */
    OrderBean order;
    private LoadingDialog progressDialog;
    private LinearLayoutManager layoutManager;
    /**
     * Lists which order user statuses allow cancel, tracking and confirm. It is null until it is
     * read from the cache or a flag 1 or 2 response arrives, and while it is null
     * updateActionButtons hides all three buttons.
     */
    private StatusBean status;
    private OrderGoodsAdapter goodsAdapter;
    /**
     * Created anew on each cancel click and kept so that a successful flag 4 response can dismiss
     * it.
     */
    private ReasonPopupWindow cancelDialog;

    /**
     * Runs after view injection, inside onCreate, so the details request sent from onResume always
     * comes after the list and status setup here.
     */
    @AfterViews
    void init() {
        initViews();
        loadingView.setLoadingState(0);
    }

    private void initViews() {
        progressDialog = new LoadingDialog(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsList.setLayoutManager(layoutManager);
        loadingView.setOnErrorClickListener(new OrderDetailRetryListener(this));
        // A cached status response is parsed with the same type, 42, as a live one, and no status
        // request is sent. Only an empty cache triggers the flag 1 request, whose success fills
        // the cache.
        if (CacheManager.getInstance().loadJsonFromDatabase("statusBean") != null) {
            ResultSingleBean statusResult = (ResultSingleBean) ResponseParser.parseByType(CacheManager.getInstance().loadJsonFromDatabase("statusBean"), 42);
            status = (StatusBean) statusResult.getRetObj();
        } else {
            requestOperator(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, for example after the logistics or goods
        // screens, so the status text and buttons track server changes.
        loadDetails();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    final void loadDetails() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getDetails"), ApiEndpoints.orderIdParams(orderId), this, 0).send();
    }


    /**
     * The action becomes the callback flag: 1 at startup to fill the cache, 2 when the goods arrow
     * is tapped before any status has loaded.
     */
    private void requestOperator(int action) {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "getOperator"), this, action).send();
    }

    @Click({R.id.order_detail_wuliu,
            R.id.order_detail_cancel,
            R.id.order_detail_pay,
            R.id.order_detail_sure, R.id.ll_arrow})
    void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_wuliu:
                // Passes the order code and carrier name from the loaded order to the tracking
                // screen.
                LogisticActivity_.intent(this).orderCode(order.getOrderCode()).logisticsCompany(order.getLogisticsCompany()).start();
                break;
            case R.id.order_detail_cancel:
                // The popup gets this activity and is anchored on the loading view; the cancel
                // request itself is sent by cancelOrder.
                cancelDialog = new ReasonPopupWindow(getActivity());
                cancelDialog.setActivity(this);
                cancelDialog.show(loadingView);
                break;
            case R.id.order_detail_sure:
                showConfirmDialog();
                break;
            case R.id.order_detail_pay:
                // Request code 100 routes the payment result back to onPayResult.
                PayActivity_.intent(getActivity()).orderId(order.getId()).orderCode(order.getOrderCode()).startForResult(100);
                break;
            case R.id.ll_arrow:
                // Without status rules, the goods screen is opened from the flag 2 response
                // instead, once the rules have arrived.
                if (status == null) {
                    progressDialog.setMessage("获取订单商品信息...");
                    progressDialog.show();
                    requestOperator(2);
                } else
                    OrderGoodsActivity_.intent(getActivity()).orderBean(order).statusBean(status).start();
                break;
        }
    }

    /**
     * Sends completeOrder under flag 7. The response carries the updated order, which is rebound
     * directly without a separate details reload.
     */
    final void confirmReceipt() {
        progressDialog.setMessage("确认收货...");
        progressDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "completeOrder"), ApiEndpoints.orderIdParams(order.getId()), this, 7).send();
    }

    @Override
    public void onSuccess(JSONObject response, int flag) {

        switch (flag) {
            case 0:
                // Dismissed even on the first load, where it was never shown, because reloads
                // after cancel and payment do show it.
                progressDialog.dismiss();
                ResultSingleBean orderResult = (ResultSingleBean) ResponseParser.parseByType(response, 28);
                // A retCode of "0" means success; any other code puts the loading view into state
                // 2 and leaves order unchanged.
                if ("0".equals(orderResult.getRetCode())) {
                    order = (OrderBean) orderResult.getRetObj();
                    loadingView.setLoadingState(4);
                    bindOrder();
                    updateActionButtons();
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 1:
                ResultSingleBean statusResult = (ResultSingleBean) ResponseParser.parseByType(response, 42);
                if ("0".equals(statusResult.getRetCode())) {
                    status = (StatusBean) statusResult.getRetObj();
                    // The raw response is cached so later screens skip the request; the flag 2
                    // path below does not write the cache.
                    CacheManager.getInstance().saveJsonToDatabase("statusBean", response);
                    // If the details have not arrived yet, this only hides the buttons, and the
                    // flag 0 path recomputes them later.
                    updateActionButtons();
                }
                break;
            case 2:
                progressDialog.dismiss();
                ResultSingleBean statusResults = (ResultSingleBean) ResponseParser.parseByType(response, 42);
                if ("0".equals(statusResults.getRetCode())) {
                    status = (StatusBean) statusResults.getRetObj();
                    updateActionButtons();
                    // Completes the arrow tap that was deferred until the status rules were
                    // fetched.
                    OrderGoodsActivity_.intent(getActivity()).orderBean(order).statusBean(status).start();
                }
                break;
            case 4:
                progressDialog.dismiss();
                ResultBean decoratedAddressResult = ResponseParser.parseByType(response, 0);
                // On success the popup closes and the details reload, so the status text and
                // buttons reflect the cancelled order.
                if ("0".equals(decoratedAddressResult.getRetCode())) {
                    cancelDialog.dismiss();
                    progressDialog.setMessage("获取订单信息...");
                    progressDialog.show();
                    loadDetails();
                }
                // The server message is shown whether or not the cancel succeeded.
                CustomToast.showToast(decoratedAddressResult.getRetMessage(), getActivity());
                break;
            case 7:
                progressDialog.dismiss();
                ResultSingleBean completeResult = (ResultSingleBean) ResponseParser.parseByType(response, 28);
                if ("0".equals(completeResult.getRetCode())) {
                    // Replaces the order with the completed one from the response, so that
                    // bindOrder and the buttons use its new status.
                    order = (OrderBean) completeResult.getRetObj();
                    bindOrder();
                    updateActionButtons();
                }
                break;
        }

    }

    @Override
    public void onError(String error, int flag) {
        // Only flags 0, 2, 4 and 7 react to errors. Failures of the startup status request (flag 1)
        // do nothing here.
        switch (flag) {
            case 0:
                progressDialog.dismiss();
                loadingView.setLoadingState(1);
                break;
            // The goods screen is not opened, and tapping the arrow again repeats the status
            // request.
            case 2:
                progressDialog.dismiss();
                break;
            case 7:
                CustomToast.showToast(error, getActivity());
                progressDialog.dismiss();
                break;
            case 4:
                CustomToast.showToast(error, getActivity());
                progressDialog.dismiss();
                break;
        }
    }

    /**
     * Writes every order field into the views after each details or complete response, so most
     * rows set their visibility both ways rather than relying on the previous bind.
     */
    private void bindOrder() {
        orderSnText.setText("订单号：" + order.getOrderCode());
        // An amount row appears only when its string is non-blank and parses above zero. For
        // example, "0.00" hides the row, and "5" shows it with a leading minus sign.
        if (!StringUtils.isNullOrBlank(order.getDiscountAmount()) && Double.valueOf(order.getDiscountAmount()) > 0) {
            discountLayout.setVisibility(View.VISIBLE);
            discountText.setText("-" + MoneyFormat.formatPrice(order.getDiscountAmount()));
        } else
            discountLayout.setVisibility(View.GONE);

        statusText.setText(order.getOrderRefStatus().getOrderUserDes());
        goodsSubtotalText.setText(MoneyFormat.formatPrice(order.getTotalAmount()));
        orderAmountText.setText(MoneyFormat.formatPrice(order.getOrderAmount()));
        if (!hasPassport()) {
            qgzlLayout.setVisibility(View.GONE);
        } else {
            qgzlLayout.setVisibility(View.VISIBLE);
            nameText.setText(order.getPassportUserName());
            String id = order.getPassportUserIDNum();
            // Mask the middle part of the ID number
            if (!StringUtils.isNullOrBlank(id) && id.length() > 15) {
                String startdate = id.substring(3, 14);
                String finaldate = id.replace(startdate, "***********");
                id = finaldate;
            }
            numText.setText(id);
        }
        // The cash deduction is hidden while the order status text reads as awaiting payment, even
        // when a cash amount is present.
        if (isNotPending()) {

            if (!StringUtils.isNullOrBlank(order.getCashAmount()) && Double.valueOf(order.getCashAmount()) > 0) {
                cashPriceText.setText("-" + MoneyFormat.formatPrice(order.getCashAmount()));
                cashLayout.setVisibility(View.VISIBLE);

            } else
                cashLayout.setVisibility(View.GONE);

        } else
            cashLayout.setVisibility(View.GONE);

        if (!StringUtils.isNullOrBlank(order.getTariffAmount()) && Double.valueOf(order.getTariffAmount()) > 0) {
            tariffText.setText("+" + MoneyFormat.formatPrice(order.getTariffAmount()));
            tariffLayout.setVisibility(View.VISIBLE);

        } else
            tariffLayout.setVisibility(View.GONE);

        if (!StringUtils.isNullOrBlank(order.getClearanceAmount()) && Double.valueOf(order.getClearanceAmount()) > 0) {
            clearanceText.setText("+" + MoneyFormat.formatPrice(order.getClearanceAmount()));
            clearanceLayout.setVisibility(View.VISIBLE);

        } else
            clearanceLayout.setVisibility(View.GONE);

        // Both the invoice row and its separator follow hasInvoice; an invoice type of "0" still
        // shows the row, with the text for no invoice needed.
        if (!hasInvoice()) {
            invoiceLayout.setVisibility(View.GONE);
            invoiceView.setVisibility(View.GONE);
        } else {
            invoiceLayout.setVisibility(View.VISIBLE);
            invoiceView.setVisibility(View.VISIBLE);
            if (!order.getInvoiceType().equals("0")) {
                fpTypeText.setText(order.getInvoiceTypeName() + "");
                fpTitleText.setText(order.getInvoiceInfo());
            } else {
                fpTypeText.setText("");
                fpTitleText.setText("无需发票");
            }
        }
        shippingFeeText.setText("+" + MoneyFormat.formatPrice(order.getDeliveryAmount()));
        messageText.setText(StringUtils.isNullOrBlank(order.getCremark()) ? "暂无留言信息" : order.getCremark());
        // A fresh adapter is built on each bind, so a refreshed order replaces the whole goods
        // list.
        goodsAdapter = new OrderGoodsAdapter(order.getOrderGoodsDetails(), true);
        goodsAdapter.setListener(new OrderDetailItemClickListener(this));
        goodsList.setAdapter(goodsAdapter);
        // When goodsNum is 0, the count is summed from the goods lines. For example, lines of 2
        // and 3 show "共5件".
        itemNumText.setText("共" + (order.getGoodsNum() == 0 ? countGoods(order) : order.getGoodsNum()) + "件");
        consigneeNameText.setText(order.getConsigneeName());
        mobileText.setText(order.getConsigneeTelephone());
        // Province, city, county and the detailed address are joined with single spaces in that
        // order.
        addressText.setText(order.getProvinceId() + " " + order.getCityId() + " " + order.getCountyId() + " " + order.getDetailedAddre());
        paymentText.setText(order.getPaymentStyle().getPaymentName());
        shippingNameText.setText(StringUtils.isNullOrBlank(order.getLogisticsCompany()) ? "快递运输" : order.getLogisticsCompany());
        if (StringUtils.isNullOrBlank(order.getLogisticsCode())) {
            logisticsNoText.setVisibility(View.GONE);
        } else {
            logisticsNoText.setVisibility(View.VISIBLE);
            logisticsNoText.setText("(运单号:" + order.getLogisticsCode() + ")");
        }
        // The pay button is shown only when the first sellerFlag digit is not '0' and the order is
        // still awaiting payment.
        if (order.getSellerFlag().startsWith("0")) {
            payText.setVisibility(View.GONE);
        } else {
            if (isNotPending()) {
                payText.setVisibility(View.GONE);
            } else {
                payText.setVisibility(View.VISIBLE);
            }
        }
        bindTickets();
    }

    /**
     * Reads sellerFlag as a string of digits in which a leading '0' disables every option. The
     * invoice option is at index 4, so the flag needs at least five characters. For example,
     * "11001" gives true and "11000" gives false.
     */
    private boolean hasInvoice() {
        return !StringUtils.isNullOrBlank(order.getSellerFlag()) && (order.getSellerFlag().length() >= 5) && !order.getSellerFlag().startsWith("0") && !"0".equals(String.valueOf(order.getSellerFlag().toCharArray()[
                4]));
    }

    /**
     * Same scheme as hasInvoice, with the passport option at index 3 and a minimum length of four.
     * For example, "1101" gives true.
     */
    private boolean hasPassport() {
        return !StringUtils.isNullOrBlank(order.getSellerFlag()) && (order.getSellerFlag().length() >= 4) && !order.getSellerFlag().startsWith("0") && !"0".equals(String.valueOf(order.getSellerFlag().toCharArray()[
                3]));
    }

    /**
     * Index 5 of sellerFlag gates the cancel button, so the flag needs at least six characters.
     * For example, "110011" gives true, while "11001" is too short and gives false.
     */
    private boolean isFlag5Set() {
        return !StringUtils.isNullOrBlank(order.getSellerFlag()) && (order.getSellerFlag().length() > 5) && !order.getSellerFlag().startsWith("0") && !"0".equals(String.valueOf(order.getSellerFlag().toCharArray()[
                5]));
    }

    /**
     * With no used tickets, the ticket row, its divider and the coupon deduction row are all
     * hidden. Otherwise only the first ticket in the list is shown.
     */
    private void bindTickets() {
        if (order.getTicketHisUsedList() == null || order.getTicketHisUsedList().size() == 0) {
            discountJuanLayout.setVisibility(View.GONE);
            ticketLayout.setVisibility(View.GONE);
            ticketDivider.setVisibility(View.GONE);
        } else {
            ticketLayout.setVisibility(View.VISIBLE);
            ticketDivider.setVisibility(View.VISIBLE);
            OrderTicketBean tickets = order.getTicketHisUsedList().get(0);
            // Types 0 and 4 write the deduction into the coupon row, from disAmount and cashAmount
            // respectively. Types 1, 2, 3 and 5 hide that row and show only the bracketed value.
            switch (tickets.getTicketType()) {
                case 0:
                    ticketText.setText(tickets.getTicketName());
                    discountJuanText.setText("-" + MoneyFormat.formatPrice(tickets.getDisAmount()));
                    ticketValueText.setText("[" + MoneyFormat.formatWithPattern(tickets.getDisAmount(), "¥0") + "]");
                    break;
                case 1:
                    ticketText.setText(tickets.getTicketName());
                    discountJuanLayout.setVisibility(View.GONE);
                    ticketValueText.setText("[" + MoneyFormat.formatWithPattern(tickets.getDisAmount(), "¥0") + "]");
                    break;
                case 2:
                    ticketText.setText(tickets.getTicketName());
                    discountJuanLayout.setVisibility(View.GONE);
                    ticketValueText.setText("[赠品]");
                    break;
                case 3:
                    ticketText.setText(tickets.getTicketName());
                    discountJuanLayout.setVisibility(View.GONE);
                    ticketValueText.setText("[" + tickets.getPoint() + "]");
                    break;
                case 4:
                    ticketText.setText(tickets.getTicketName());
                    discountJuanText.setText("-" + MoneyFormat.formatPrice(tickets.getCashAmount()));
                    ticketValueText.setText("[" + MoneyFormat.formatWithPattern(tickets.getCashAmount(), "¥0") + "]");
                    break;
                case 5:
                    // A shipping fee of 1000 or more is shown as free shipping. Otherwise the raw
                    // value is shown, for example "8" becomes "[8元运费]".
                    if (Double.valueOf(tickets.getShippingFee()) >= 1000) {
                        ticketText.setText(tickets.getTicketName());
                        ticketValueText.setText("[免运费]");
                    } else {
                        ticketText.setText(tickets.getTicketName());
                        ticketValueText.setText("[" + tickets.getShippingFee() + "元运费]");
                    }
                    discountJuanLayout.setVisibility(View.GONE);
                    break;
            }

        }
    }

    /**
     * Hides all three actions until both status and order exist, or when the first sellerFlag
     * digit is '0'.
     */
    private void updateActionButtons() {
        if (status == null || (order == null) || order.getSellerFlag().startsWith("0")) {
            cancelView.setVisibility(View.GONE);
            logisticsText.setVisibility(View.GONE);
            confirmView.setVisibility(View.GONE);
            return;
        }
        // The order's numeric user status, turned into a string, is the key checked against each
        // rule in status through ScreenUtils.isStatusMatch.
        String key = "" + order.getOrderRefStatus().getOrderUserStatus();
        // Cancel needs both the status rule and sellerFlag index 5; tracking and confirm depend
        // only on their rules.
        if (ScreenUtils.isStatusMatch(key, status.getCanclable()) && isFlag5Set()) {
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        if (ScreenUtils.isStatusMatch(key, status.getDeliveryInfo())) {
            logisticsText.setVisibility(View.VISIBLE);
        } else {
            logisticsText.setVisibility(View.GONE);
        }
        if (ScreenUtils.isStatusMatch(key, status.getConfirm())) {
            confirmView.setVisibility(View.VISIBLE);
        } else {
            confirmView.setVisibility(View.GONE);
        }

    }


    /**
     * Decides by the displayed status text, so any other text, or a null one, counts as not
     * awaiting payment.
     */
    private boolean isNotPending() {
        return !"待支付".equals(order.getOrderRefStatus().getOrderUserDes());
    }


    /**
     * The theme setting picks the colours and callback class: the supported-theme branch sets
     * night colours for the title, content, background and buttons, and the other branch sets only
     * the day red colours.
     */
    private void showConfirmDialog() {
        if (AppPrefs.getInstance().isThemeSupported()) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .titleColor(getResources().getColor(R.color.textColor_red_night))
                    .content("是否确认收货？")
                    .contentColor(getColorCompat(R.color.textColor_default_night))
                    .positiveText("确定")
                    .negativeText("取消")
                    .backgroundColor(getColorCompat(R.color.allBackground_white_night))
                    .positiveColorRes(R.color.textColor_red_night)
                    .negativeColorRes(R.color.textColor_red_night)
                    .callback(new OrderDetailDialogCallback(this))
                    .show();
        } else {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .titleColor(getResources().getColor(R.color.textColor_red))
                    .content("是否确认收货？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColorRes(R.color.textColor_red)
                    .negativeColorRes(R.color.textColor_red)
                    .callback(new OrderDetailDayDialogCallback(this))
                    .show();
        }
    }


    /**
     * Sends the chosen reason as fault, with order.getId(), under flag 4; it needs order to be
     * loaded.
     */
    public void cancelOrder(String fault) {
        progressDialog.setMessage("取消订单...");
        progressDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "cancel"), ApiEndpoints.orderCancelParams(order.getId(), fault), this, 4).send();
    }


    /**
     * Only RESULT_OK triggers a reload here. onResume also runs on return and calls loadDetails,
     * so a paid order is fetched twice.
     */
    @OnActivityResult(100)
    void onPayResult(int result, Intent data) {
        if (result == Activity.RESULT_OK) {
            progressDialog.setMessage("获取数据...");
            progressDialog.show();
            loadDetails();
        }
    }

    /**
     * Sums the goodsNum of each goods line, and returns 0 when the list is null or empty.
     */
    private int countGoods(final OrderBean order) {
        int goodsNum = 0;
        if (order.getOrderGoodsDetails() != null) {
            for (OrderGoodsDetailBean goodsDetailBean : order.getOrderGoodsDetails()) {
                goodsNum += goodsDetailBean.getGoodsNum();
            }
        }
        return goodsNum;
    }
}
