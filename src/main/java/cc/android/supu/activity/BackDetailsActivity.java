/*
 * Shows one return, refund or exchange request, looked up by the goods detail id passed in as an
 * extra. It lets the user revoke the request, edit it, pay a price difference or enter shipping
 * details. afterViews sets up the views and sends the detail request; every network reply comes
 * back through onSuccess or onError with an integer request id (0 detail, 1 revoke, 2 logistics
 * save, 3 return address). A successful detail reply fills the screen through showDetails and then
 * updateStatusViews, and only then asks for the seller's return address, which later travels with
 * each logistics save. A successful save, or a return from the edit or payment screen, reloads the
 * details.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.OrderBackDetailsAdapter;
import cc.android.supu.adapter.OrderBackGoodsAdapter;
import cc.android.supu.adapter.ProofImageAdapter;
import cc.android.supu.bean.BackDetailsBean;
import cc.android.supu.bean.OrderExchangeGoodsBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_back_details)
public class BackDetailsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.rv_picture)
    RecyclerView pictureList;
    @ViewById(R.id.img_state)
    ImageView stateImage;
    @ViewById(R.id.btn_edit)
    TextView editButton;
    @ViewById
    LinearLayout proofLayout;
    @ViewById
    LinearLayout logisticsLayout;
    @ViewById
    LinearLayout remarkLayout;
    @ViewById
    LinearLayout statusInfoLayout;
    @ViewById
    LinearLayout addressLayout;
    @ViewById
    LinearLayout editLogisticsLayout;
    @ViewById
    LinearLayout refundButtonsLayout;
    @ViewById
    EditText logisticsNameEdit;
    @ViewById
    EditText logisticsNumberEdit;
    @ViewById
    EditText freightEdit;
    @ViewById
    TextView backAmountText;
    /**
     * Lays the proof picture list out horizontally; it is created in initViews before any adapter
     * is attached.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until the first detail reply with retCode "0" and a non-null object; loadAddress,
     * onClick, revertApply and saveLogistics all read it without a null check, so they rely on
     * that reply having arrived.
     */
    private BackDetailsBean backDetails;

    @ViewById(R.id.btn_cancel)
    TextView cancelButton;

    @ViewById(R.id.tv_price_difference)
    TextView priceDifferenceText;

    @ViewById(R.id.btn_pay)
    TextView payButton;

    @ViewById(R.id.ll_different)
    LinearLayout differentLayout;

    @ViewById(R.id.tv_type)
    TextView typeText;

    @ViewById(R.id.tv_reason)
    TextView reasonText;

    @ViewById(R.id.tv_explain)
    TextView explainText;

    @ViewById(R.id.tv_time)
    TextView timeText;

    @ViewById(R.id.lv_cart)
    MyListView cartList;

    @ViewById
    MyListView goodsList;

    /**
     * Injected from the starting intent and used as the only key of the detail request, so every
     * reload fetches the same request.
     */
    @Extra
    String goodsDetailId;

    @ViewById(R.id.tv_order_sn)
    TextView orderSnText;

    @ViewById
    LoadingView loadingView;

    @ViewById
    TextView descriptionText;
    @ViewById
    TextView descriptionText2;
    @ViewById
    TextView priceDiffLabel;
    @ViewById
    TextView orderStatusText;
    @ViewById
    TextView addLogisticsButton;
    @ViewById
    TextView titleText;
    @ViewById
    TextView titleText2;
    @ViewById
    TextView addressText;
    @ViewById
    TextView changeLogisticsButton;
    /**
     * Holds the seller return address from request 3 and is null until that reply succeeds;
     * saveLogistics sends whatever value it holds at that moment.
     */
    private String address;
    @ViewById
    TextView pickupText;

    /**
     * One dialog shared by all requests: it is shown before reloads and saves and dismissed in the
     * reply handlers; the address request (3) never touches it.
     */
    LoadingDialog loadingDialog;

    /**
     * initViews has to run first, because loadDetails leads to callbacks that use loadingDialog
     * and loadingView, and both are created there.
     */
    @AfterViews
    void afterViews() {
        initViews();
        loadDetails();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pictureList.setLayoutManager(layoutManager);
        // This class sets the loading view to 0 here, 4 once details are shown, 2 on a non-"0"
        // retCode or an empty detail object, and 1 on a network error for request 0.
        loadingView.setLoadingState(0);
        // The listener is given this activity so that a tap on the loading view's error state can
        // reach back into it.
        loadingView.setOnErrorClickListener(new BackDetailsRefreshListener(this));
    }

    /**
     * Request 0; it is also the reload used after a logistics save and after returning from the
     * edit or payment screens, so the whole screen is always redrawn from a fresh reply.
     */
    final void loadDetails() {
        new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("OrderBack/", "getOrderBackByGoodsDtlId"),
                ApiEndpoints.goodsDetailParams(goodsDetailId), this, 0).send();
    }

    /**
     * Request 3 takes the seller id from the first goods entry, so it assumes backDetails is set
     * and its goods list is not empty; it is only called right after a non-null detail was shown.
     */
    private void loadAddress() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/", "getOrderBackAddress"),
                ApiEndpoints.sellerIdOnlyParams(backDetails.getOrderBackGoodsDetailList().get(0).getSellerId()),
                this, 3).send();
    }

    /**
     * Dispatches on the request id given when each call was sent; an id with no case is ignored.
     */
    @Override
    public void onSuccess(JSONObject responseObject, int requestId) {
        switch (requestId) {
            case 0:
                loadingDialog.dismiss();
                // Parser type 43 yields a single-object result whose retObj is cast to
                // BackDetailsBean; in this class a retCode of "0" always means success.
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(responseObject, 43);
                if ("0".equals(resultBean.getRetCode())) {
                    backDetails = (BackDetailsBean) resultBean.getRetObj();
                    if (null != backDetails) {
                        showDetails();
                        loadingView.setLoadingState(4);
                        // The address is fetched only after the details are drawn, because its
                        // seller id comes from the detail reply.
                        loadAddress();
                    } else {
                        loadingView.setLoadingState(2);
                    }
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 1:
                loadingDialog.dismiss();
                ResultBean resultBean1 = ResponseParser.parseByType(responseObject, 0);
                CustomToast.showToast(resultBean1.getRetMessage(), this);
                if ("0".equals(resultBean1.getRetCode())) {
                    // After a successful revoke the activity closes; the server message is toasted
                    // whether or not the revoke succeeded.
                    finish();
                }
                break;
            case 2:
                loadingDialog.dismiss();
                ResultBean resultBean2 = ResponseParser.parseByType(responseObject, 0);
                if ("0".equals(resultBean2.getRetCode())) {
                    // The dialog was dismissed just above, so it is shown again with a refresh
                    // message while request 0 reloads the newly saved logistics.
                    loadingDialog.setMessage("刷新数据...");
                    loadingDialog.show();
                    loadDetails();
                } else {
                    CustomToast.showToast(resultBean2.getRetMessage(), this);
                }
                break;
            case 3:
                // A blank address still shows the layout, with a fallback notice, while the
                // address field keeps the blank value; a non-"0" retCode hides the address block.
                ResultBean addressResultBean = ResponseParser.parseByType(responseObject, 0);
                if ("0".equals(addressResultBean.getRetCode())) {
                    address = addressResultBean.getData();
                    if (StringUtils.isNullOrBlank(address)) {
                        addressText.setText("暂未获取到地址信息，请您联系客服了解相关信息！");
                    } else {
                        addressText.setText(address);
                    }
                    addressLayout.setVisibility(View.VISIBLE);
                } else {
                    addressLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onError(String errorMessage, int requestId) {
        // The dialog is dismissed for every id; an address failure (3) has no case, so the address
        // block keeps its current visibility.
        loadingDialog.dismiss();
        switch (requestId) {
            case 0:
                loadingView.setLoadingState(1);
                break;
            case 1:
                loadingDialog.dismiss();
                CustomToast.showToast(errorMessage, this);
                break;
            case 2:
                loadingDialog.dismiss();
                CustomToast.showToast(errorMessage, this);
                break;
        }
    }

    /**
     * 初始化内容
     */
    private void showDetails() {
        // Fills every static field from backDetails, then lets updateStatusViews override
        // visibility and texts by deal status; the order matters because several views set here
        // are changed again there.
        statusInfoLayout.setVisibility(View.VISIBLE);
        //设置类别
        if (backDetails.getApplyType() == 1) {
            // Apply type 1 (return and refund) and type 2 (refund only) hide the price-difference
            // rows and show the refund buttons; type 3 (exchange) does the opposite and lists the
            // exchange goods.
            typeText.setText("退款退货");
            differentLayout.setVisibility(View.GONE);
            priceDiffLabel.setVisibility(View.GONE);
            refundButtonsLayout.setVisibility(View.VISIBLE);
        } else if (backDetails.getApplyType() == 2) {
            typeText.setText("仅退款");
            differentLayout.setVisibility(View.GONE);
            priceDiffLabel.setVisibility(View.GONE);
            refundButtonsLayout.setVisibility(View.VISIBLE);
        } else if (backDetails.getApplyType() == 3) {
            refundButtonsLayout.setVisibility(View.GONE);
            typeText.setText("换货");
            differentLayout.setVisibility(View.VISIBLE);
            // The difference string is parsed as a double: "12.50" gives 12.5, which is above 0
            // and picks back_difference_2; "-3" picks back_difference_3; exactly 0 hides the
            // difference row.
            if (MoneyFormat.parseDoubleSafe(backDetails.getAmountDiff()) > 0) {
                priceDifferenceText.setText(String.format(
                        getString(R.string.back_difference_2),
                        MoneyFormat.formatPrice(backDetails.getAmountDiff())));
            } else if (MoneyFormat.parseDoubleSafe(backDetails.getAmountDiff()) < 0) {
                priceDifferenceText.setText(String.format(
                        getString(R.string.back_difference_3),
                        MoneyFormat.formatPrice(backDetails.getAmountDiff())));
            } else {
                differentLayout.setVisibility(View.GONE);
            }
            priceDiffLabel.setVisibility(View.VISIBLE);
            OrderBackGoodsAdapter cartAdapter = new OrderBackGoodsAdapter(
                    backDetails.getOrderExchangeGoodsRlpList());
            cartList.setAdapter(cartAdapter);
        }
        // 设置理由
        reasonText.setText(backDetails.getApplyReasonTypeText());
        // 商品详情
        OrderBackDetailsAdapter adapter = new OrderBackDetailsAdapter(
                backDetails.getOrderBackGoodsDetailList());

        goodsList.setAdapter(adapter);
        //处理图片
        if (StringUtils.isNullOrBlank(backDetails.getProofImage())) {
            proofLayout.setVisibility(View.GONE);
        } else {
            proofLayout.setVisibility(View.VISIBLE);
            // The whole proof image string goes to the adapter, and the click listener gets the
            // same adapter instance so it can look up the tapped picture.
            ProofImageAdapter pictureAdapter = new ProofImageAdapter(backDetails.getProofImage());
            pictureList.setAdapter(pictureAdapter);
            pictureAdapter.setListener(new BackDetailsImageClickListener(this, pictureAdapter));
        }

        // 初始化顶部状态
        orderStatusText.setText(backDetails.getOrderStatus().getOrderUserDes());

        // 处理用户说明
        if (StringUtils.isNullOrBlank(backDetails.getApplyRemark())) {
            // Without a user remark the remark block is hidden; otherwise it shows the remark
            // text.
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            explainText.setText(backDetails.getApplyRemark());
        }

        orderSnText.setText(backDetails.getOrderId());
        // The logistics edit block starts hidden on every redraw; only the modify button shows it
        // again.
        editLogisticsLayout.setVisibility(View.GONE);
        //处理时间
        timeText.setText(DateUtils.formatTime(backDetails.getApplyTime(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm")));

        //处理快递单号
        if (!StringUtils.isNullOrBlank(backDetails.getLogisticsName())) {
            // With saved logistics the fields show the stored values and stop taking touch focus,
            // and the change button replaces the add button; without them the fields are editable.
            // updateStatusViews later decides whether the logistics block is visible at all.
            logisticsLayout.setVisibility(View.VISIBLE);
            addLogisticsButton.setVisibility(View.GONE);
            changeLogisticsButton.setVisibility(View.VISIBLE);
            logisticsNameEdit.setText(backDetails.getLogisticsName());
            logisticsNameEdit.setFocusableInTouchMode(false);
            logisticsNumberEdit.setText(backDetails.getLogisticsOddNum());
            logisticsNumberEdit.setFocusableInTouchMode(false);
            freightEdit.setText(backDetails.getShippingFreight());
            freightEdit.setFocusableInTouchMode(false);
            editLogisticsLayout.setVisibility(View.GONE);
        } else {
            logisticsLayout.setVisibility(View.GONE);
            addLogisticsButton.setVisibility(View.VISIBLE);
            changeLogisticsButton.setVisibility(View.GONE);
            logisticsNameEdit.setFocusableInTouchMode(true);
            logisticsNumberEdit.setFocusableInTouchMode(true);
            freightEdit.setFocusableInTouchMode(true);
        }
        orderSnText.setText(backDetails.getOrderId());
        backAmountText.setText(MoneyFormat.formatPrice(backDetails.getBackAmount()));
        //显示状态
        updateStatusViews();
    }

    /**
     * 根据状态更新退换货状态显示
     */
    private void updateStatusViews() {
        // The int deal status is turned into a string and tested against each status field in
        // turn. The checks are not exclusive: each matching block runs in order, and a later match
        // overwrites the title, description and icon set by an earlier one.
        String dealStatus = "" + backDetails.getDealStatus();
        //1.申请中
        if (ScreenUtils.containsStatus(
                dealStatus, backDetails.getApplyIngStatus())) {
            stateImage.setImageResource(R.mipmap.icon_return_ts1);
            titleText.setText("如果商家同意:");
            titleText2.setText("如果商家拒绝:");
            statusInfoLayout.setVisibility(View.VISIBLE);
            //设置类别
            if (backDetails.getApplyType() == 1) {
                // While a type 1 or 2 request is pending, the two lines explain what follows if
                // the seller agrees or refuses.
                descriptionText.setText("申请将达成,请您尽快将商品退回");
                descriptionText2.setText("将需要您修改退货申请");
            } else if (backDetails.getApplyType() == 2) {
                descriptionText.setText("申请将达成,商家会在3-7个工作日内处理。");
                descriptionText2.setText("将需要您修改退款申请");
            } else if (backDetails.getApplyType() == 3) {
                // For an exchange the sign of the difference picks the text: positive is refunded
                // after the exchange, zero means waiting for a courier pickup, negative means the
                // user must pay.
                if (MoneyFormat.parseDoubleSafe(
                        backDetails.getAmountDiff()) > 0) {
                    descriptionText.setText("申请将达成，此次差价将在换货完成后，退回您的账户");
                } else if (MoneyFormat.parseDoubleSafe(backDetails.getAmountDiff()) == 0) {
                    descriptionText.setText("申请将达成,请您保持手机畅通，以便师傅上门取货");
                } else {
                    descriptionText.setText("申请将达成,请您支付换货差价以便商家发货");
                }
                descriptionText2.setText("将需要您修改换货申请");
            }
        }
        //'2.申请已达成'
        if (ScreenUtils.containsStatus(dealStatus, backDetails.getApplyYesStatus())) {
            statusInfoLayout.setVisibility(View.GONE);
            stateImage.setImageResource(R.mipmap.icon_return_ts2);
            if (backDetails.getApplyType() == 1) {
                // For a type 1 request already agreed, the prompt to send the goods back is shown
                // only while no logistics company is stored.
                if (StringUtils.isNullOrBlank(backDetails.getLogisticsName())) {
                    titleText.setText("申请将达成:");
                    descriptionText.setText("请您尽快将退货商品发回，并填写物流单号。");
                } else {
                    titleText.setText("申请将达成:");
                    descriptionText.setText("");
                }
            } else if (backDetails.getApplyType() == 2) {
                titleText.setText("申请将达成:");
                descriptionText.setText("我们的财务人员会尽快退款至您的账户。");
            } else if (backDetails.getApplyType() == 3) {
                titleText.setText("申请将达成:");
                descriptionText.setText("我们的快递师傅会尽快上门给您换货，请您耐心等待");
            }
        }
        //'3.取消'
        if (ScreenUtils.containsStatus(dealStatus, backDetails.getCancelStatus())) {
            // The cancel button is set both ways on every redraw, so it only appears while the
            // status is in the cancellable set.
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        //'4.申请未达成'
        if (ScreenUtils.containsStatus(dealStatus, backDetails.getEditStatus())) {
            // The refuse reason is used when present, else a generic message; the edit button is
            // shown only in this status.
            statusInfoLayout.setVisibility(View.GONE);
            titleText.setText("失败原因:");
            if (StringUtils.isNullOrBlank(backDetails.getRefuseReason())) {
                descriptionText.setText("您的申请不满足审核条件，请您修改相关内容以便客服人员再次审核");
            } else {
                descriptionText.setText(backDetails.getRefuseReason());
            }
            stateImage.setImageResource(R.mipmap.icon_return_ts4);
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
        // '5.用户支付'
        if (ScreenUtils.containsStatus(dealStatus, backDetails.getCusPaymentStatus())) {
            // Pay status shows the pay button and the difference row; the else branch hides the
            // pay button. pickupText is hidden in both branches, so only the pickup status below
            // can show it.
            stateImage.setImageResource(R.mipmap.icon_return_ts2);
            payButton.setVisibility(View.VISIBLE);
            pickupText.setVisibility(View.GONE);
            statusInfoLayout.setVisibility(View.GONE);
            titleText.setText("申请已达成:");
            descriptionText.setText("请您尽快支付换货差价，以便商家给您换货。");
            differentLayout.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
            pickupText.setVisibility(View.GONE);
        }
        // '6.用户填写物流信息'
        if (ScreenUtils.containsStatus(dealStatus,
                backDetails.getDeliveryStatus())) {
            // Shipping-entry status is the only case that shows the logistics block; every other
            // status hides it, overriding the visibility set in showDetails.
            statusInfoLayout.setVisibility(View.GONE);
            titleText.setText("申请将达成:");
            descriptionText.setText("请您尽快将退货商品发回，并填写物流信息。");
            stateImage.setImageResource(R.mipmap.icon_return_ts2);
            logisticsLayout.setVisibility(View.VISIBLE);
        } else {
            logisticsLayout.setVisibility(View.GONE);
        }
        //'7.申请已完成'
        if (ScreenUtils.containsStatus(dealStatus, backDetails.getApplyFinishStatus())) {
            // A finished request hides the difference row even if pay status showed it above.
            differentLayout.setVisibility(View.GONE);
            stateImage.setImageResource(R.mipmap.icon_return_ts3);
            if (backDetails.getApplyType() == 1) {
                statusInfoLayout.setVisibility(View.VISIBLE);
                titleText.setText("退款金额：");
                titleText2.setText("退款时间：");
                descriptionText.setText(MoneyFormat.formatPrice(backDetails.getBackAmount()));
                // finishTime is multiplied by 1000 as a long before formatting; for example
                // 1500000000 becomes 1500000000000.
                descriptionText2.setText(DateUtils.formatTime(backDetails.getFinishTime() * 1000L,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            } else if (backDetails.getApplyType() == 2) {
                statusInfoLayout.setVisibility(View.VISIBLE);
                titleText.setText("退款金额：");
                titleText2.setText("退款时间：");
                descriptionText.setText(MoneyFormat.formatPrice(backDetails.getBackAmount()));
                descriptionText2.setText(DateUtils.formatTime(backDetails.getFinishTime() * 1000L,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            } else if (backDetails.getApplyType() == 3) {
                // A finished exchange shows a refund amount and time only when the difference is
                // positive, with the difference as the amount; otherwise it shows a completion
                // notice.
                if (MoneyFormat.parseDoubleSafe(backDetails.getAmountDiff()) > 0) {
                    statusInfoLayout.setVisibility(View.VISIBLE);
                    titleText.setText("退款金额：");
                    titleText2.setText("退款时间：");
                    descriptionText.setText(MoneyFormat.formatPrice(backDetails.getAmountDiff()));
                    descriptionText2.setText(DateUtils.formatTime(backDetails.getFinishTime() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                } else {
                    statusInfoLayout.setVisibility(View.GONE);
                    titleText.setText("");
                    descriptionText.setText("您的换货已完成，如有问题请咨询客服哦！");
                    //差价不为正的换货
                }
            }
        }
        //'8.快递上门'
        if (ScreenUtils.containsStatus(dealStatus, backDetails.getOurierPickupStatus())) {
            // Pickup status shows the pickup text and the else branch hides it, which settles its
            // visibility after the pay-status block.
            statusInfoLayout.setVisibility(View.GONE);
            stateImage.setImageResource(R.mipmap.icon_return_ts2);
            pickupText.setVisibility(View.VISIBLE);
            titleText.setText("");
            descriptionText.setText("请保持电话畅通，以便快递师傅上门进行换货");
        } else {
            pickupText.setVisibility(View.GONE);
        }
        //'9.商家退款成功'
        if (ScreenUtils.containsStatus(dealStatus, backDetails.getSellerPaymentStatus())) {
            // These two statuses run last, so their title, text and icon win over any earlier
            // matching block.
            statusInfoLayout.setVisibility(View.GONE);
            stateImage.setImageResource(R.mipmap.icon_return_ts2);
            titleText.setText("申请已成功:");
            descriptionText.setText("商家会在3-7个工作日内进行退款操作。");
        }
        //'10.撤销'
        if (ScreenUtils.containsStatus(dealStatus, backDetails.getRevertFinishStatus())) {
            statusInfoLayout.setVisibility(View.GONE);
            stateImage.setImageResource(R.mipmap.icon_return_ts5);
            titleText.setText("");
            descriptionText.setText("您已撤销当前的申请操作。");
        }
    }

    @Click({R.id.btn_cancel, R.id.btn_edit, R.id.btn_pay, R.id.btn_submit,
            R.id.btn_modify, R.id.btn_confirm, R.id.btn_cancel1})
    void onClick(View view) {
        // A single handler serves all seven buttons, keyed by view id.
        switch (view.getId()) {
            //编辑换货申请
            case R.id.btn_edit:
                // Takes the last goods entry whose purchase price parses above zero; if none
                // qualifies, null is passed to the edit screen.
                OrderExchangeGoodsBean goodsBean = null;
                List<OrderExchangeGoodsBean> list = backDetails.getOrderBackGoodsDetailList();
                for (OrderExchangeGoodsBean bean : list) {
                    if (MoneyFormat.parseDoubleSafe(bean.getPurchasePrice()) > 0) {
                        goodsBean = bean;
                    }
                }
                // Request code 100; on return onBackEditResult reloads the details.
                BackEditActivity_.intent(this)
                        .goodsBean(goodsBean)
                        .backDetails(backDetails)
                        .startForResult(100);
                break;
            //取消操作
            case R.id.btn_cancel:
                showCancelDialog();
                break;
            //支付差价
            case R.id.btn_pay:
                // Request code 101; on return onPayResult reloads the details.
                PayDiffActivity_.intentFor(this)
                        .orderId(backDetails.getOrderId())
                        .orderCode(backDetails.getOrderCode())
                        .backDetails(backDetails)
                        .startForResult(101);
                break;
            //保存物流
            case R.id.btn_submit:
                // The first save clears focus from the three fields before sending request 2;
                // nothing is sent if validation fails.
                if (validateLogistics()) {
                    loadingDialog.setMessage("提交物流信息...");
                    loadingDialog.show();
                    freightEdit.clearFocus();
                    logisticsNameEdit.clearFocus();
                    logisticsNumberEdit.clearFocus();
                    saveLogistics();
                }
                break;
            //修改物流
            case R.id.btn_modify:
                // Shows the edit block and makes the three fields editable again, hiding the
                // change button while editing.
                editLogisticsLayout.setVisibility(View.VISIBLE);
                changeLogisticsButton.setVisibility(View.GONE);
                logisticsNumberEdit.setFocusableInTouchMode(true);
                logisticsNameEdit.setFocusableInTouchMode(true);
                freightEdit.setFocusableInTouchMode(true);
                break;
            //确定修改
            case R.id.btn_confirm:
                // Confirming a change sends the same request 2 as the first save; on success the
                // reload redraws the read-only state.
                if (validateLogistics()) {
                    loadingDialog.setMessage("修改物流信息...");
                    loadingDialog.show();
                    saveLogistics();
                }
                break;
            //取消编辑
            case R.id.btn_cancel1:
                // Leaves edit mode: hides the edit block, shows the change button, and makes the
                // fields read-only again without reloading them.
                editLogisticsLayout.setVisibility(View.GONE);
                changeLogisticsButton.setVisibility(View.VISIBLE);
                logisticsNumberEdit.setFocusableInTouchMode(false);
                logisticsNameEdit.setFocusableInTouchMode(false);
                freightEdit.setFocusableInTouchMode(false);
                freightEdit.clearFocus();
                logisticsNameEdit.clearFocus();
                logisticsNumberEdit.clearFocus();
                break;
        }
    }

    /**
     * Reloads whatever resultCode the edit screen returns, so a cancelled edit refreshes too.
     */
    @OnActivityResult(100)
    void onBackEditResult(int resultCode, Intent data) {
        loadingDialog.setMessage("刷新数据...");
        loadingDialog.show();
        loadDetails();
    }

    /**
     * Reloads after the payment screen whatever its resultCode, so the paid status comes from the
     * server.
     */
    @OnActivityResult(101)
    void onPayResult(int resultCode, Intent data) {
        loadingDialog.setMessage("刷新数据...");
        loadingDialog.show();
        loadDetails();
    }

    /**
     * 撤销退换货申请
     */
    final void revertApply() {
        // Request 1 uses the request's own id from backDetails rather than goodsDetailId.
        new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("OrderBack/", "revertBackApply"),
                ApiEndpoints.idParams(backDetails.getId()),
                this, 1).send();
    }

    /**
     * 保存物流信息
     */
    private void saveLogistics() {
        // Sends the trimmed field values together with the stored address and the request id as
        // request 2; its reply triggers a reload on success or a toast otherwise.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/", "savelogisticsInfo"),
                ApiEndpoints.backLogisticsParams(address,
                        backDetails.getId(),
                        logisticsNameEdit.getText().toString().trim(),
                        logisticsNumberEdit.getText().toString().trim(),
                        freightEdit.getText().toString().trim()),
                true, this, 2).send();
    }

    /**
     * Checks name, then number, then freight, and toasts only the first blank one; for example, a
     * name with a blank number toasts the number prompt and returns false without checking
     * freight.
     */
    private boolean validateLogistics() {
        String name = logisticsNameEdit.getText().toString().trim();
        String number = logisticsNumberEdit.getText().toString().trim();
        String freight = freightEdit.getText().toString().trim();
        boolean result = false;

        if (StringUtils.isNullOrBlank(name)) {
            CustomToast.showToast("请填写快递公司信息", this);
        } else if (StringUtils.isNullOrBlank(number)) {
            CustomToast.showToast("请填写快递单号信息", this);
        } else if (StringUtils.isNullOrBlank(freight)) {
            CustomToast.showToast("请填写快递费用信息", this);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 显示取消回调Dialog
     */
    private void showCancelDialog() {
        // The theme setting picks night or day colours, and the two branches also hand different
        // callback classes to the confirm dialog.
        if (AppPrefs.getInstance().isThemeSupported()) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .titleColor(getResources().getColor(R.color.textColor_red_night))
                    .content("是否确认撤销申请？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .backgroundColor(getColorCompat(R.color.allBackground_white_night))
                    .positiveColorRes(R.color.textColor_red_night)
                    .negativeColorRes(R.color.textColor_red_night)
                    .callback(new BackDetailsRevokeDialogCallback(this))
                    .show();
        } else {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .titleColor(getResources().getColor(R.color.textColor_red))
                    .content("是否确认撤销申请？")
                    .contentColor(getColorCompat(R.color.textColor_default_night))
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColorRes(R.color.textColor_red)
                    .negativeColorRes(R.color.textColor_red)
                    .callback(new BackDetailsCancelDialogCallback(this))
                    .show();
        }
    }
}
