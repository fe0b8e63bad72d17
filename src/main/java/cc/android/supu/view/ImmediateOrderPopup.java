/*
 * Runs a single-item immediate checkout in a full-screen popup: shipping address, coupon, payment
 * method, remarks, invoice title and customs-clearance identity, then order creation and status
 * polling. Each server request is a VolleyApiCall with this popup as callback and an integer task
 * id, and onSuccess and onError switch on that id. showAt loads the default consignee, and that
 * response starts calculateAmount. Its result, buyingInfo, drives the price breakdown, the coupon
 * line, the payment choices and which clearance and invoice rows show. Side-panel choices live in
 * fields and are copied into the JSON bodies when each request is built.
 */
package cc.android.supu.view;

import cc.android.supu.common.CustomToast;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.GoodDetailsActivity;
import cc.android.supu.activity.PayActivity_;
import cc.android.supu.adapter.ComputePaymentAdapter;
import cc.android.supu.adapter.ConsigneeAddressAdapter;
import cc.android.supu.adapter.TicketSelectAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BuyingBean;
import cc.android.supu.bean.CartTicketBean;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.ConsigneeDefaultBean;
import cc.android.supu.bean.GoodsBean;
import cc.android.supu.bean.OrderStatusBean;
import cc.android.supu.bean.PaymentShippingBean;
import cc.android.supu.bean.PaymentShippingItemBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.TicketBean;
import cc.android.supu.bean.TicketBindingBean;
import cc.android.supu.bean.UploadBean;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.database.DatabaseHelper;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AnimationUtil;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.wheelview.RecycleWheelView;
import com.wheelview.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImmediateOrderPopup extends PopupWindow implements View.OnClickListener, ApiCall.ResultCallback {
    private View viewBottom;

    View llDefault;

    private View viewAddress;
    private View llAddressDefault;
    private View llTicketDefault;
    private View llPaymentDefault;
    private View llAmountDefault;
    private View llTop;
    private TextView tvAddress;
    private TextView tvPayment;
    private TextView tvAmount;
    private Button btnSubmit;

    private MyListView lvAddress;
    private View llAddAddress;
    private View rlAddList;
    private View llNew;
    View llAddressSelect;
    private EditText etAddAddress;
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvAddressEmpty;
    private EditText etAddName;
    private EditText etAddPhone;
    private EditText etAddDetails;
    private Button btnAddress;
    private CheckBox cbIsDefault;
    private Button btnSave;
    private View pwLoading;

    ConsigneeAddressAdapter addressAdapter;
    private ConsigneeBean selectedConsignee;
    private List<BaseBean> addressList;
    /**
     * Limits for order-status polling. The task 7 branch of onSuccess resets both when an order is
     * created, and retryOrderStatus compares and increments them.
     */
    private int pollCount;
    private long pollStartTime;
    /**
     * Id string returned by the create-order call; each status query sends it back.
     */
    private String orderId;
    /**
     * Non-null while the address form edits an existing entry, which makes btn_save call
     * updateConsignee instead of saveNewConsignee; clearAddressForm resets it to null.
     */
    private ConsigneeBean editingConsignee;

    private RelativeLayout rlTicketList;
    private LinearLayout llTicketTop;
    private Button btnTicket;
    private View ticketLayout;
    private Button btnBindTicket;
    private MyListView lvTicket;
    private EditText etTicketNo;
    private TextView tvTicketNum;
    private TextView tvTicketTitle;
    private TextView tvTicketDes;
    private LinearLayout llTicketBind;
    private LinearLayout llBindTicket;
    private TextView tvTicketTs;

    private List<TicketBean> ticketList;
    private List<CartTicketBean> bindingTickets;
    TicketSelectAdapter ticketAdapter;
    /**
     * Coupon applied to the order. Its code goes into the calculate and create bodies, and null
     * sends an empty ticketCode.
     */
    private TicketBean selectedTicket;

    private View amountLayout;
    private TextView tvAmountGoods;
    private TextView tvAmountDiscount;
    private TextView tvAmountShipping;
    private TextView tvAmountTax;
    private TextView tvAmountTotal;
    private TextView tvAmountShippingDes;
    private View llAmountTop;
    private View clearanceLayout;
    private View llClearanceDefault;
    private View llClearanceTop;
    private TextView tvClearance;
    private EditText etClearanceName;
    private EditText etClearanceNum;
    private Button btnClearance;

    private RelativeLayout rlPositive;
    private RelativeLayout rlNegative;
    private SimpleDraweeView imgIdNegative;
    private SimpleDraweeView imgIdPositive;
    private TextView tvPositiveCamera;
    private TextView tvNegativeCamera;
    private TextView tvNegative;
    private TextView tvPositive;
    private ScrollView svClearance;
    private LinearLayout llPicture;

    private Button btnAmount;

    private TextView tvShippingTag;
    private TextView tvClearanceTag;

    private View paymentLayout;
    private View llPaymentTop;
    private MyListView lvPayment;
    private Button btnPayment;

    ComputePaymentAdapter paymentAdapter;

    private View llRemarksDefault;
    private View remarksLayout;
    private View llRemarksTop;
    private TextView tvRemarks;
    private EditText etRemarks;
    private Button btnRemarks;

    private View llInvoiceDefault;
    private View invoiceLayout;
    private View llInvoiceTop;
    private TextView tvInvoice;
    private EditText etInvoiceTitle;
    private Button btnInvoice;


    /**
     * These start empty, so request bodies carry empty strings until the remarks or clearance
     * panels are saved.
     */
    private String remarks = "";
    private String clearanceName = "";
    private String clearanceId = "";
    private String invoiceTitle;
    /**
     * Each ID side has two values. The local file path is set through the public setters and
     * cleared once uploaded. The server URL is returned by the upload or loaded with the default
     * consignee. The order body sends only the URLs.
     */
    private String positiveImagePath;
    private String positiveImageUrl;
    private String negativeImagePath;
    private String negativeImageUrl;
    /**
     * Set together by applyAreaSelection from the three wheels. Null means no new region was
     * picked, so updateConsignee keeps the edited entry's stored names.
     */
    private AreaBean selectedProvince;
    private AreaBean selectedCity;
    private AreaBean selectedArea;

    private RecycleWheelView provinceWheel;
    RecycleWheelView cityWheel;
    RecycleWheelView areaWheel;

    List<AreaBean> provinceList;
    List<AreaBean> cityList;
    List<AreaBean> areaList;
    WheelAdapter<String> provinceAdapter;
    WheelAdapter<String> cityAdapter;
    WheelAdapter<String> areaAdapter;

    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private ImageView imgClose;
    /**
     * Last confirmed payment method. It is shown on the payment row and handed to each new
     * ComputePaymentAdapter along with its list.
     */
    private PaymentShippingItemBean selectedPayment;
    private GoodsBean goods;
    private SimpleDraweeView imgGoods;
    /**
     * Result of the last successful amount calculation (task 5), and null until then. Once set,
     * refreshBuyingMode reads its seller flag instead of the goods one.
     */
    private BuyingBean buyingInfo;
    /**
     * -1 means single goods bought in goodsNum units. Otherwise it is an index into
     * goods.getSinglePackList(), and that pack's minimum buy count replaces goodsNum.
     */
    private int goodsIndex;
    private int goodsNum;
    private View viewTop;
    /**
     * orderStatusHandler gets message 0 two seconds after a pending status or a failed status
     * request. uiHandler gets message 0 when a panel opens and message 1 about 200 ms after one
     * starts to close.
     */
    private Handler orderStatusHandler = new RefreshHandler(this);
    private Handler uiHandler = new LoadingVisibilityHandler(this);
    Activity activity;
    private View contentView;
    private int buyingMode = 0;// 0: clearance and invoice, 1: invoice only, 2: clearance only, 3: neither
    /**
     * Taken from the seventh seller-flag digit. When true, the clearance panel shows ID pictures,
     * and both sides need URLs before the order passes validation.
     */
    private boolean needsClearance = false;

    /**
     * Inflates pw_buying and sizes the popup to fill the window. Focusable lets its text fields
     * take input, adjust-resize shrinks the content above the soft keyboard, and the background is
     * black with alpha 0x90, so the page below shows dimmed.
     */
    public ImmediateOrderPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.pw_buying, null);
        initViews(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x90000000));
    }

    /**
     * Binds every view once and makes this popup the click listener of each tappable one. List
     * item taps and field focus changes go to separate listener objects that receive this popup.
     */
    private void initViews(View view) {
        viewBottom = view.findViewById(R.id.view_bottom);

        llDefault = view.findViewById(R.id.ll_default);

        viewAddress = view.findViewById(R.id.view_address);

        llAddressDefault = view.findViewById(R.id.ll_address_default);
        llAddressDefault.setOnClickListener(this);
        llTicketDefault = view.findViewById(R.id.ll_ticket_default);
        llTicketDefault.setOnClickListener(this);
        llPaymentDefault = view.findViewById(R.id.ll_payment_default);
        llPaymentDefault.setOnClickListener(this);
        llAmountDefault = view.findViewById(R.id.ll_amount_default);
        llAmountDefault.setOnClickListener(this);

        llTop = view.findViewById(R.id.ll_top);
        llTop.setOnClickListener(this);

        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvPayment = (TextView) view.findViewById(R.id.tv_payment);

        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        lvAddress = (MyListView) view.findViewById(R.id.lv_address);
        lvAddress.setOnItemClickListener(new AddressTabClickListener(this));

        llAddAddress = view.findViewById(R.id.ll_add_address);
        rlAddList = view.findViewById(R.id.rl_add_list);
        llAddressSelect = view.findViewById(R.id.ll_address_select);
        llNew = view.findViewById(R.id.ll_new);

        llAddAddress.setOnClickListener(this);

        etAddAddress = (EditText) view.findViewById(R.id.et_add_address);
        etAddAddress.setOnClickListener(this);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvAddressEmpty = (TextView) view.findViewById(R.id.tv_address_empty);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        provinceWheel = (RecycleWheelView) view.findViewById(R.id.pv_province);
        cityWheel = (RecycleWheelView) view.findViewById(R.id.pv_city);
        areaWheel = (RecycleWheelView) view.findViewById(R.id.pv_area);
        // Each wheel shows five rows and no unit label beside the selected item.
        provinceWheel.setVisibleItem(5);
        cityWheel.setVisibleItem(5);
        areaWheel.setVisibleItem(5);
        provinceWheel.setLabel("");
        cityWheel.setLabel("");
        areaWheel.setLabel("");

        etAddName = (EditText) view.findViewById(R.id.et_add_name);
        etAddPhone = (EditText) view.findViewById(R.id.et_add_phone);
        etAddDetails = (EditText) view.findViewById(R.id.et_add_details);

        etAddName.setOnFocusChangeListener(new ViewFocusHideListener(this));
        etAddPhone.setOnFocusChangeListener(new ImmediateOrderPhoneFocusHideListener(this));
        etAddDetails.setOnFocusChangeListener(new ImmediateOrderDetailsFocusHideListener(this));

        btnAddress = (Button) view.findViewById(R.id.btn_address);
        btnAddress.setOnClickListener(this);

        cbIsDefault = (CheckBox) view.findViewById(R.id.cb_is_default);
        // Newly added addresses are marked default unless the user unticks this box.
        cbIsDefault.setChecked(true);
        btnSave = (Button) view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);

        pwLoading = view.findViewById(R.id.pw_loading);

        ticketLayout = view.findViewById(R.id.view_ticket);
        llTicketTop = (LinearLayout) view.findViewById(R.id.ll_ticket_top);
        llTicketBind = (LinearLayout) view.findViewById(R.id.ll_ticket_bind);
        llBindTicket = (LinearLayout) view.findViewById(R.id.ll_bind_ticket);
        tvTicketNum = (TextView) view.findViewById(R.id.tv_ticket_num);
        tvTicketTs = (TextView) view.findViewById(R.id.tv_ticket_ts);
        rlTicketList = (RelativeLayout) view.findViewById(R.id.rl_ticket_list);
        btnTicket = (Button) view.findViewById(R.id.btn_ticket);
        btnBindTicket = (Button) view.findViewById(R.id.btn_bind_ticket);
        llTicketTop.setOnClickListener(this);
        llBindTicket.setOnClickListener(this);
        btnTicket.setOnClickListener(this);
        btnBindTicket.setOnClickListener(this);

        lvTicket = (MyListView) view.findViewById(R.id.lv_ticket);
        lvTicket.setOnItemClickListener(new ImmediateOrderTicketItemClickListener(this));

        etTicketNo = (EditText) view.findViewById(R.id.et_ticket_no);
        tvTicketTitle = (TextView) view.findViewById(R.id.tv_ticket_num);
        tvTicketDes = (TextView) view.findViewById(R.id.tv_ticket_des);

        amountLayout = view.findViewById(R.id.view_amount);
        tvAmountGoods = (TextView) view.findViewById(R.id.tv_amount_goods);
        tvAmountDiscount = (TextView) view.findViewById(R.id.tv_amount_discount);
        tvAmountShipping = (TextView) view.findViewById(R.id.tv_amount_shipping);
        tvAmountTax = (TextView) view.findViewById(R.id.tv_amount_tax);
        tvAmountTotal = (TextView) view.findViewById(R.id.tv_amount_total);
        tvAmountShippingDes = (TextView) view.findViewById(R.id.tv_amount_shipping_des);
        llAmountTop = view.findViewById(R.id.ll_amount_top);
        llAmountTop.setOnClickListener(this);
        tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        tvShippingTag = (TextView) view.findViewById(R.id.tv_compute_tag_1);
        tvClearanceTag = (TextView) view.findViewById(R.id.tv_compute_tag_2);
        btnAmount = (Button) view.findViewById(R.id.btn_amount);
        btnAmount.setOnClickListener(this);

        llPaymentTop = view.findViewById(R.id.ll_payment_top);
        llPaymentTop.setOnClickListener(this);
        paymentLayout = view.findViewById(R.id.view_payment);
        lvPayment = (MyListView) view.findViewById(R.id.lv_payment);
        lvPayment.setOnItemClickListener(new ImmediateOrderPaymentItemClickListener(this));

        btnPayment = (Button) view.findViewById(R.id.btn_payment);
        btnPayment.setOnClickListener(this);

        llRemarksDefault = view.findViewById(R.id.ll_remarks_default);
        remarksLayout = view.findViewById(R.id.view_remarks);
        llRemarksTop = view.findViewById(R.id.ll_remarks_top);
        tvRemarks = (TextView) view.findViewById(R.id.tv_remarks);
        etRemarks = (EditText) view.findViewById(R.id.et_remarks);
        btnRemarks = (Button) view.findViewById(R.id.btn_remarks);
        llRemarksDefault.setOnClickListener(this);
        llRemarksTop.setOnClickListener(this);
        btnRemarks.setOnClickListener(this);

        invoiceLayout = view.findViewById(R.id.view_invoice);
        llInvoiceDefault = view.findViewById(R.id.ll_invoice_default);
        llInvoiceTop = view.findViewById(R.id.ll_invoice_top);
        tvInvoice = (TextView) view.findViewById(R.id.tv_invoice);
        etInvoiceTitle = (EditText) view.findViewById(R.id.et_invoice_title);
        btnInvoice = (Button) view.findViewById(R.id.btn_invoice);
        llInvoiceDefault.setOnClickListener(this);
        llInvoiceTop.setOnClickListener(this);
        btnInvoice.setOnClickListener(this);

        clearanceLayout = view.findViewById(R.id.view_clearance);
        llClearanceDefault = view.findViewById(R.id.ll_clearance_default);
        llClearanceTop = view.findViewById(R.id.ll_clearance_top);
        tvClearance = (TextView) view.findViewById(R.id.tv_clearance);
        etClearanceName = (EditText) view.findViewById(R.id.et_clearance_name);
        etClearanceNum = (EditText) view.findViewById(R.id.et_clearance_num);
        btnClearance = (Button) view.findViewById(R.id.btn_clearance);
        llClearanceDefault.setOnClickListener(this);
        llClearanceTop.setOnClickListener(this);
        btnClearance.setOnClickListener(this);

        rlPositive = (RelativeLayout) view.findViewById(R.id.rl_positive);
        // Both ID-picture frames share one LayoutParams: the width is the screen width less 16 dp,
        // and the height is half the width. For example, a 1080 px screen where dip2px(16) gives
        // 48 px yields 1032 × 516 px frames.
        ViewGroup.LayoutParams params = rlPositive.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(16);
        params.height = params.width / 2;
        rlPositive.setLayoutParams(params);
        rlNegative = (RelativeLayout) view.findViewById(R.id.rl_negative);
        rlNegative.setLayoutParams(params);
        imgIdNegative = (SimpleDraweeView) view.findViewById(R.id.img_id_negative);
        imgIdPositive = (SimpleDraweeView) view.findViewById(R.id.img_id_positive);
        tvPositiveCamera = (TextView) view.findViewById(R.id.tv_positive_camera);
        tvNegativeCamera = (TextView) view.findViewById(R.id.tv_negative_camera);
        tvNegative = (TextView) view.findViewById(R.id.tv_negative);
        tvPositive = (TextView) view.findViewById(R.id.tv_positive);
        rlPositive.setOnClickListener(this);
        rlNegative.setOnClickListener(this);

        svClearance = (ScrollView) view.findViewById(R.id.sv_clearance);
        // The clearance scroll area starts at screen height less 200 dp. Opening the clearance row
        // sets this again, or replaces it with wrap-content, depending on needsClearance.
        params = svClearance.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(activity);
        params.height = ScreenUtils.getScreenHeight(activity) - ScreenUtils.dip2px(200);
        svClearance.setLayoutParams(params);
        llPicture = (LinearLayout) view.findViewById(R.id.ll_picture);
        imgGoods = (SimpleDraweeView) view.findViewById(R.id.img_goods);
        tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        imgClose = (ImageView) view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        viewTop = view.findViewById(R.id.view_top);
        viewTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One switch handles every registered view. The address, coupon, amount and payment panels
        // open and close through AnimationUtil; the remarks, invoice and clearance panels use
        // plain visibility. Each open sends uiHandler message 0, and nearly every close sends
        // message 1 after 200 ms.
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.view_top:
                dismiss();
                break;
            case R.id.ll_address_default:
                loadAddressList();
                break;
            case R.id.ll_top:
                // Closing the address panel also returns it to list mode and empties the form, so
                // the next add starts blank with editingConsignee null.
                AnimationUtil.hideWithAnimation(viewAddress);
                uiHandler.sendEmptyMessageDelayed(1, 200);
                rlAddList.setVisibility(View.VISIBLE);
                llNew.setVisibility(View.GONE);
                clearAddressForm();
                break;
            case R.id.btn_address:
                // A choice equal to the current consignee in both consignee id and area id just
                // closes the panel. Any other choice is adopted and triggers a new amount
                // calculation; that includes an edited entry whose area changed.
                if (addressAdapter != null && addressAdapter.getSelectedConsignee() != null) {
                    if (selectedConsignee != null && selectedConsignee.getConsigneeID().equals(addressAdapter.getSelectedConsignee().getConsigneeID())
                            && selectedConsignee.getAreaID().equals(addressAdapter.getSelectedConsignee().getAreaID())) {
                        AnimationUtil.hideWithAnimation(viewAddress);
                        uiHandler.sendEmptyMessageDelayed(1, 200);
                        return;
                    }
                    selectedConsignee = addressAdapter.getSelectedConsignee();
                    AnimationUtil.hideWithAnimation(viewAddress);
                    uiHandler.sendEmptyMessageDelayed(1, 200);
                    updateAddressView();
                    calculateAmount();
                } else {
                    CustomToast.showToast("请选择收货地址", activity);
                }
                break;
            case R.id.ll_add_address:
                // Switches the panel from the list to the form with the region picker hidden.
                // editingConsignee stays null from the last clear, so btn_save adds a new address.
                rlAddList.setVisibility(View.GONE);
                llNew.setVisibility(View.VISIBLE);
                llAddressSelect.setVisibility(View.GONE);
                break;
            case R.id.btn_save:
                // Only a form that passes validateAddressForm is sent. editingConsignee then picks
                // the add request (task 2) or the modify request (task 3).
                if (validateAddressForm()) {
                    hideKeyboard(etAddPhone);
                    if (editingConsignee == null) {
                        saveNewConsignee();
                    } else {
                        updateConsignee();
                    }
                }
                break;

            case R.id.et_add_address:
                // Opens the region picker only while it is closed, so repeated taps do not reload
                // the wheels. Each opening calls initAreaWheels, which resets the wheels to the
                // first province.
                if (llAddressSelect.getVisibility() != View.VISIBLE) {
                    llAddressSelect.setVisibility(View.VISIBLE);
                    hideKeyboard(etAddAddress);
                    initAreaWheels();
                }
                break;
            case R.id.tv_sure:
                applyAreaSelection();
                break;
            case R.id.tv_cancel:
                llAddressSelect.setVisibility(View.GONE);
                break;

            case R.id.ll_ticket_default:
                // The coupon list request sends the consignee id as addressId. Without a consignee
                // the row only shows a toast.
                if (selectedConsignee == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                    return;
                }
                loadImmediateTickets();

                break;


            case R.id.ll_bind_ticket:
                llTicketBind.setVisibility(View.VISIBLE);
                rlTicketList.setVisibility(View.GONE);
                break;
            case R.id.btn_bind_ticket:
                etTicketNo.clearFocus();
                // A blank or whitespace-only code stops here with a toast. Otherwise bindTicket
                // sends the trimmed text as task 9.
                if (StringUtils.isNullOrBlank(etTicketNo.getText().toString().trim())) {
                    CustomToast.showToast(activity.getResources().getString(R.string.ticket_input), activity);
                    return;
                }
                bindTicket();
                break;

            case R.id.ll_ticket_top:
                // The header works as a back button. From the bind form it returns to the coupon
                // list and empties the code field; from the list it closes the panel without
                // changing selectedTicket.
                if (llTicketBind.getVisibility() == View.VISIBLE) {
                    llTicketBind.setVisibility(View.GONE);
                    rlTicketList.setVisibility(View.VISIBLE);
                    etTicketNo.setText("");
                } else {
                    AnimationUtil.hideWithAnimation(ticketLayout);
                    uiHandler.sendEmptyMessageDelayed(1, 200);
                }
                break;

            case R.id.btn_ticket:
                // Confirming takes the adapter's current choice, which may be null and then
                // removes the coupon. It recalculates so the totals match the new choice.
                if (ticketAdapter != null) {
                    selectedTicket = ticketAdapter.getSelectedTicket();
                } else {
                    selectedTicket = null;
                }
                AnimationUtil.hideWithAnimation(ticketLayout);
                uiHandler.sendEmptyMessageDelayed(1, 200);
                calculateAmount();
                break;
            case R.id.ll_amount_default:
                // Opens the breakdown without a request; it shows whatever updateAmountViews last
                // wrote.
                AnimationUtil.showWithAnimation(amountLayout);
                uiHandler.sendEmptyMessage(0);
                break;

            case R.id.ll_amount_top:
            case R.id.btn_amount:
                AnimationUtil.hideWithAnimation(amountLayout);
                uiHandler.sendEmptyMessageDelayed(1, 200);
                break;

            case R.id.ll_payment_top:
                AnimationUtil.hideWithAnimation(paymentLayout);
                uiHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case R.id.ll_payment_default:
                if (selectedConsignee == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                    return;
                }
                // Before any amount result, the tap only starts a calculation and the user must
                // tap again. After that, the panel opens only if buyingInfo lists at least one
                // payment style.
                if (buyingInfo == null) {
                    calculateAmount();
                } else {
                    if (buyingInfo.getPayment().getPaymentStyle() != null && buyingInfo.getPayment().getPaymentStyle().size() > 0) {
                        paymentAdapter = new ComputePaymentAdapter(buyingInfo.getPayment().getPaymentStyle(), selectedPayment);
                        lvPayment.setAdapter(paymentAdapter);
                        AnimationUtil.showWithAnimation(paymentLayout);
                        uiHandler.sendEmptyMessageDelayed(0, 200);
                    }
                }
                break;
            case R.id.btn_payment:
                // Confirming with nothing chosen keeps the panel open with a toast. A choice
                // updates selectedPayment and the row text.
                if (paymentAdapter.getSelectedPayment() == null) {
                    CustomToast.showToast("请选择支付方式", activity);
                    return;
                }
                selectedPayment = paymentAdapter.getSelectedPayment();
                AnimationUtil.hideWithAnimation(paymentLayout);
                uiHandler.sendEmptyMessageDelayed(1, 200);
                updatePaymentView();
                break;

            case R.id.ll_remarks_default:
                if (selectedConsignee == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                    return;
                }
                remarksLayout.setVisibility(View.VISIBLE);
                uiHandler.sendEmptyMessage(0);
                break;
            case R.id.ll_remarks_top:
                hideKeyboard(etRemarks);
                remarksLayout.setVisibility(View.GONE);
                uiHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case R.id.btn_remarks:
                hideKeyboard(etRemarks);
                remarksLayout.setVisibility(View.GONE);
                uiHandler.sendEmptyMessageDelayed(1, 200);
                // Confirming stores the trimmed text in both the summary row and the remarks field
                // sent as cRemark. Blank input stores an empty string.
                if (StringUtils.isNullOrBlank(etRemarks.getText().toString().trim())) {
                    tvRemarks.setText("");
                    remarks = "";
                } else {
                    tvRemarks.setText(etRemarks.getText().toString().trim());
                    remarks = etRemarks.getText().toString().trim();
                }
                break;

            case R.id.ll_invoice_default:
                if (selectedConsignee == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                    return;
                }
                invoiceLayout.setVisibility(View.VISIBLE);
                uiHandler.sendEmptyMessage(0);
                break;
            case R.id.ll_invoice_top:
                hideKeyboard(etInvoiceTitle);
                invoiceLayout.setVisibility(View.GONE);
                uiHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case R.id.btn_invoice:
                hideKeyboard(etInvoiceTitle);
                invoiceLayout.setVisibility(View.GONE);
                uiHandler.sendEmptyMessageDelayed(1, 200);
                // The saved title decides invoiceInfo, invoiceType and invoiceTypeName in the
                // order body. A blank title sends type "0".
                if (StringUtils.isNullOrBlank(etInvoiceTitle.getText().toString().trim())) {
                    tvInvoice.setText("");
                    invoiceTitle = "";
                } else {
                    tvInvoice.setText(etInvoiceTitle.getText().toString().trim());
                    invoiceTitle = etInvoiceTitle.getText().toString().trim();
                }
                break;

            case R.id.ll_clearance_default:
                if (selectedConsignee == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                    return;
                }
                clearanceLayout.setVisibility(View.VISIBLE);
                // Prefills the form from the last saved name and ID, so reopening shows what was
                // confirmed rather than unsaved edits.
                etClearanceName.setText(StringUtils.isNullOrBlank(clearanceName) ? "" : clearanceName);
                etClearanceNum.setText(StringUtils.isNullOrBlank(clearanceId) ? "" : clearanceId);
                if (needsClearance) {
                    // Both ID URLs are evicted from Fresco's memory and disk caches before being
                    // set, so the pictures are fetched again rather than served from an earlier
                    // cached copy for the same URL.
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.evictFromMemoryCache(ImageUtil.getOriginalImageUri(positiveImageUrl));
                    imagePipeline.evictFromDiskCache(ImageUtil.getOriginalImageUri(positiveImageUrl));
                    imagePipeline.evictFromMemoryCache(ImageUtil.getOriginalImageUri(negativeImageUrl));
                    imagePipeline.evictFromDiskCache(ImageUtil.getOriginalImageUri(negativeImageUrl));

                    imgIdPositive.setImageURI(ImageUtil.getOriginalImageUri(positiveImageUrl));
                    imgIdNegative.setImageURI(ImageUtil.getOriginalImageUri(negativeImageUrl));
                    // A known URL swaps the camera prompt for the side label, as setPositiveBitmap
                    // and setNegativeBitmap do after a fresh pick.
                    if (!StringUtils.isNullOrBlank(positiveImageUrl)) {
                        tvPositiveCamera.setVisibility(View.GONE);
                        tvPositive.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isNullOrBlank(negativeImageUrl)) {
                        tvNegativeCamera.setVisibility(View.GONE);
                        tvNegative.setVisibility(View.VISIBLE);
                    }
                    llPicture.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = svClearance.getLayoutParams();
                    params.width = ScreenUtils.getScreenWidth(activity);
                    params.height = ScreenUtils.getScreenHeight(activity) - ScreenUtils.dip2px(200);
                    svClearance.setLayoutParams(params);
                } else {
                    // Without ID pictures, the scroll area drops the fixed height and wraps its
                    // content.
                    llPicture.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    svClearance.setLayoutParams(params);
                }

                uiHandler.sendEmptyMessage(0);
                break;
            case R.id.ll_clearance_top:
                hideKeyboard(etClearanceName);
                clearanceLayout.setVisibility(View.GONE);
                uiHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case R.id.rl_positive:
                ((GoodDetailsActivity) activity).selectIdCardImage(0);
                break;
            case R.id.rl_negative:
                ((GoodDetailsActivity) activity).selectIdCardImage(1);
                break;
            case R.id.btn_clearance:
                if (!validateClearanceForm()) {
                    return;
                }
                // Name and ID are stored before any upload because uploadImage sends clearanceId
                // with each picture.
                clearanceName = etClearanceName.getText().toString().trim();
                clearanceId = etClearanceNum.getText().toString().trim();
                if (needsClearance) {
                    if (StringUtils.isNullOrBlank(positiveImagePath) && StringUtils.isNullOrBlank(positiveImageUrl)) {
                        CustomToast.showToast("请上传身份证正面图片", activity);
                        return;
                    }
                    if (StringUtils.isNullOrBlank(negativeImagePath) && StringUtils.isNullOrBlank(negativeImageUrl)) {
                        CustomToast.showToast("请上传身份证背面图片", activity);
                        return;
                    }
                    // A front image waiting for upload goes first (task 11), and its success
                    // chains to the back if that also waits. A back-only change uploads alone
                    // (task 12). When nothing waits, the panel closes at once. For example, new
                    // front and back paths give task 11 then task 12, and the panel closes only
                    // after task 12 succeeds.
                    if (!StringUtils.isNullOrBlank(positiveImagePath)) {
                        uploadImage(positiveImagePath, "1", 11);
                    } else if (!StringUtils.isNullOrBlank(negativeImagePath)) {
                        uploadImage(negativeImagePath, "2", 12);
                    } else {
                        hideKeyboard(etClearanceName);
                        clearanceLayout.setVisibility(View.GONE);
                        uiHandler.sendEmptyMessageDelayed(1, 200);
                        tvClearance.setText(clearanceName);
                    }
                } else {
                    hideKeyboard(etClearanceName);
                    clearanceLayout.setVisibility(View.GONE);
                    uiHandler.sendEmptyMessageDelayed(1, 200);
                    tvClearance.setText(clearanceName);
                }
                break;

            case R.id.btn_submit:
                if (validateOrderForm()) {
                    // Goods whose flag carries the bonded digit show the clearance agreement
                    // first. Other goods are submitted straight away.
                    if (hasBondedFlag(goods.getSellerFlag())) {
                        showClearanceAgreement();
                    } else {
                        submitOrder();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * All three lists must be non-empty, since the wheel positions index them directly. The chosen
     * names are joined with single spaces; for example, province A, city B and area C give "A B
     * C".
     */
    private void applyAreaSelection() {
        if (provinceList == null || provinceList.size() == 0 || cityList == null || cityList.size() == 0 || areaList == null || areaList.size() == 0) {
            CustomToast.showToast("暂不支持该选中区域", activity);
            return;
        }
        selectedProvince = provinceList.get(provinceWheel.getSelectPosition());
        selectedCity = cityList.get(cityWheel.getSelectPosition());
        selectedArea = areaList.get(areaWheel.getSelectPosition());
        etAddAddress.setText(selectedProvince.getAreaName() + " " + selectedCity.getAreaName() + " " + selectedArea.getAreaName());
        llAddressSelect.setVisibility(View.GONE);
    }

    /**
     * Task 0. The response rebuilds the address list and opens the panel if it is hidden.
     */
    private void loadAddressList() {
        pwLoading.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.getConsigneeListUrl();
        new VolleyApiCall(url, this, 0).send();
    }

    /**
     * Task 1, sent by showAt. Its response sets the consignee and the clearance identity, then
     * requests amounts.
     */
    private void loadDefaultConsignee() {
        pwLoading.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.buildMobileUrl("memberAddress/", "getDefaultConsignee");
        new VolleyApiCall(url, this, 1).send();
    }

    /**
     * Task 2. It relies on applyAreaSelection having set all three area fields, and it sends the
     * district's area id.
     */
    private void saveNewConsignee() {
        pwLoading.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.buildMobileUrl("memberAddress/", "addConsignee");
        String address = etAddDetails.getText().toString().trim();
        String mobile = etAddPhone.getText().toString().trim();
        String consignee = etAddName.getText().toString().trim();
        boolean isDefault = cbIsDefault.isChecked();
        VolleyApiCall addressCall = new VolleyApiCall(url, ApiEndpoints.addressParams(selectedProvince.getAreaName().trim(), selectedCity.getAreaName().trim(), selectedArea.getAreaName().trim(), selectedArea.getAreaId(), address, consignee, mobile, isDefault, "", ""), true, this, 2);
        addressCall.send();
    }

    /**
     * Task 3. When no new region was picked, the region fields fall back to the edited entry's
     * stored names and area id. An edit that touches only the name, phone or street therefore
     * keeps the old region.
     */
    private void updateConsignee() {
        pwLoading.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.buildMobileUrl("memberAddress/", "modifyConsignee");
        String province = selectedProvince == null ? editingConsignee.getProvinceName().trim() : selectedProvince.getAreaName().trim();
        String city = selectedCity == null ? editingConsignee.getCityName().trim() : selectedCity.getAreaName().trim();
        String area = selectedArea == null ? editingConsignee.getAreaName().trim() : selectedArea.getAreaName().trim();
        String areaId = selectedArea == null ? editingConsignee.getAreaID() : selectedArea.getAreaId();
        String address = etAddDetails.getText().toString().trim();
        String mobile = etAddPhone.getText().toString().trim();
        String consignee = etAddName.getText().toString().trim();
        boolean isDefault = cbIsDefault.isChecked();
        VolleyApiCall addressCall = new VolleyApiCall(url, ApiEndpoints.addressWithConsigneeIdParams(province, city, area, areaId, address, consignee, editingConsignee.getConsigneeID(), mobile, isDefault, "", ""), true, this, 3);
        addressCall.send();
    }

    /**
     * Task 4. It sends the same body as calculateAmount, so the coupon list is requested for the
     * current address, quantity and applied coupon.
     */
    private void loadImmediateTickets() {
        pwLoading.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.buildMobileUrl("Order/", "getImmediateTicketList");
        VolleyApiCall call = new VolleyApiCall(url, buildCalculateParams(), this, 4);
        call.send();
    }

    /**
     * Task 9 binds the typed code. On success, the response asks for that code's details with task
     * 10.
     */
    private void bindTicket() {
        pwLoading.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.buildMobileUrl("Tickets/", "BindTicket");
        VolleyApiCall addressCall = new VolleyApiCall(url, ApiEndpoints.ticketCodeParams(etTicketNo.getText().toString().trim()), this, 9);
        addressCall.send();
    }

    /**
     * Task 10. The response applies the coupon only if the server marks it valid.
     */
    private void loadTicketInfo(String ticketCode) {
        pwLoading.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.buildMobileUrl("Order/", "getImmediateTicketInfo");
        VolleyApiCall call = new VolleyApiCall(url, buildTicketCheckParams(ticketCode), this, 10);
        call.send();
    }

    /**
     * Same body as buildCalculateParams, except that ticketCode is the given code instead of
     * selectedTicket's, so a newly bound coupon is checked before it is applied. Any exception
     * while building leaves an empty-string body.
     */
    private String buildTicketCheckParams(String ticketCode) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", "");
            jsonObject.put("addressId", selectedConsignee == null ? "0" : selectedConsignee.getConsigneeID());
            jsonObject.put("cRemark", remarks);
            // goodNum is the pack's minimum purchase count when a pack is chosen (goodsIndex not
            // -1) and the spec popup's number otherwise. goodsType is "1" for a pack and "0" for
            // single goods. A promotion ID is sent only for single goods that have a promotion.
            jsonObject.put("goodNum", goodsIndex != -1 ? goods.getSinglePackList().get(goodsIndex).getMinBuyCount() : goodsNum);
            jsonObject.put("goodsId", goods.getId());
            jsonObject.put("goodsType", goodsIndex == -1 ? "0" : "1");
            jsonObject.put("isApp", true);
            jsonObject.put("realName", clearanceName);
            jsonObject.put("passportCartID", clearanceId);
            jsonObject.put("payStyle", "6");
            jsonObject.put("promotionId", goodsIndex == -1 && goods.getPromotion() != null ? goods.getPromotion().getId() : "");
            jsonObject.put("ticketCode", ticketCode);

            jsonObject.put("userId", AppPrefs.getInstance().getUserId());
            ScreenUtils.log("shopapp", jsonObject.toString());
            result = jsonObject.toString();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Task 5. Called after the default consignee loads, after an address or coupon choice, after a
     * bound coupon is confirmed, and from the payment row before any result exists.
     */
    private void calculateAmount() {
        pwLoading.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.buildMobileUrl("Order/", "calculateOrderAmount");
        VolleyApiCall call = new VolleyApiCall(url, buildCalculateParams(), this, 5);
        call.send();
    }

    /**
     * goodNum, goodsType and promotionId follow the rules in buildTicketCheckParams. For example,
     * single goods (goodsIndex -1) with goodsNum 2 and a promotion give goodNum 2, goodsType "0"
     * and that promotion's id. Pack index 1 with a minimum count of 3 gives goodNum 3, goodsType
     * "1" and an empty promotionId. payStyle is the fixed "6" in all three builders.
     */
    private String buildCalculateParams() {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", "");
            jsonObject.put("addressId", selectedConsignee == null ? "0" : selectedConsignee.getConsigneeID());
            jsonObject.put("cRemark", remarks);
            jsonObject.put("goodNum", goodsIndex != -1 ? goods.getSinglePackList().get(goodsIndex).getMinBuyCount() : goodsNum);
            jsonObject.put("goodsId", goods.getId());
            jsonObject.put("goodsType", goodsIndex == -1 ? "0" : "1");
            jsonObject.put("isApp", true);
            jsonObject.put("realName", clearanceName);
            jsonObject.put("passportCartID", clearanceId);
            jsonObject.put("payStyle", "6");
            jsonObject.put("promotionId", goodsIndex == -1 && goods.getPromotion() != null ? goods.getPromotion().getId() : "");
            jsonObject.put("ticketCode", selectedTicket == null ? "" : selectedTicket.getTicketCode());

            jsonObject.put("userId", AppPrefs.getInstance().getUserId());
            ScreenUtils.log("shopapp", jsonObject.toString());
            result = jsonObject.toString();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Task 7. It is package-level and final, so other classes in this package can call it.
     */
    final void submitOrder() {
        pwLoading.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.buildMobileUrl("Order/", "createImmediateOrder");
        VolleyApiCall call = new VolleyApiCall(url, buildOrderParams(), this, 7);
        call.send();
    }

    /**
     * Adds invoice and ID-picture fields to the calculate body. Only the uploaded URLs are sent,
     * never the local paths.
     */
    private String buildOrderParams() {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", "");
            jsonObject.put("addressId", selectedConsignee == null ? "0" : selectedConsignee.getConsigneeID());
            jsonObject.put("cRemark", remarks);
            jsonObject.put("goodNum", goodsIndex != -1 ? goods.getSinglePackList().get(goodsIndex).getMinBuyCount() : goodsNum);
            jsonObject.put("goodsId", goods.getId());
            jsonObject.put("goodsType", goodsIndex == -1 ? "0" : "1");
            jsonObject.put("invoiceInfo", invoiceTitle);
            // No title gives invoiceType "0" and an empty type name. Any title gives 1 with the
            // electronic-invoice name.
            jsonObject.put("invoiceType", StringUtils.isNullOrBlank(invoiceTitle) ? "0" : 1);
            jsonObject.put("invoiceTypeName", StringUtils.isNullOrBlank(invoiceTitle) ? "" : "电子发票");
            jsonObject.put("isApp", true);
            jsonObject.put("realName", clearanceName);
            jsonObject.put("passportCardFaceImage", positiveImageUrl);
            jsonObject.put("passportCardBackImage", negativeImageUrl);
            jsonObject.put("passportCartID", clearanceId);
            jsonObject.put("payStyle", "6");
            jsonObject.put("userId", AppPrefs.getInstance().getUserId());
            jsonObject.put("promotionId", goodsIndex == -1 && goods.getPromotion() != null ? goods.getPromotion().getId() : "");
            jsonObject.put("ticketCode", selectedTicket == null ? "" : selectedTicket.getTicketCode());

            ScreenUtils.log("shopapp", jsonObject.toString());
            result = jsonObject.toString();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Task 8, sending only the order id. Unlike the other requests, it does not show the loading
     * view.
     */
    private void queryOrderStatus(String orderId) {
        String url = ApiEndpoints.buildMobileUrl("Order/", "getOrderStatusByCache");
        VolleyApiCall call1 = new VolleyApiCall(url, ApiEndpoints.orderCodeOnlyParams(orderId), this, 8);
        call1.send();
    }

    /**
     * Each response first hides the loading view, then branches on the task id. The ids are 0
     * address list, 1 default consignee, 2 add address, 3 modify address, 4 coupon list, 5
     * amounts, 6 payment styles, 7 order created, 8 order status, 9 coupon bound, 10 coupon
     * details, 11 front upload and 12 back upload. Every branch treats retCode "0" as success.
     */
    @Override
    public void onSuccess(JSONObject result, int taskId) {
        pwLoading.setVisibility(View.GONE);
        switch (taskId) {
            case 0:
                ResultListBean bean = (ResultListBean) ResponseParser.parseByType(result, 25);
                if ("0".equals(bean.getRetCode())) {
                    addressList = bean.getListBean();
                    addressAdapter = new ConsigneeAddressAdapter(addressList, null, this);
                    lvAddress.setAdapter(addressAdapter);
                    // An edit of the chosen address comes back under the same id: the chosen
                    // consignee takes the new copy, and the shown address follows it.
                    selectedConsignee = addressAdapter.sameConsignee(selectedConsignee);
                    // The chosen address shows ticked, so an untouched 确定 keeps it.
                    addressAdapter.selectItem(addressList.indexOf(selectedConsignee));
                    updateAddressView();
                    // Opens the panel only when it is hidden, so a reload after saving an address
                    // refreshes the list already on screen.
                    if (viewAddress.getVisibility() == View.GONE) {
                        AnimationUtil.showWithAnimation(viewAddress);
                        uiHandler.sendEmptyMessage(0);
                    }
                    if (addressAdapter.getCount() > 0) {
                        tvAddressEmpty.setVisibility(View.GONE);
                    } else {
                        tvAddressEmpty.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                ResultSingleBean bean1 = (ResultSingleBean) ResponseParser.parseByType(result, 26);
                if ("0".equals(bean1.getRetCode())) {
                    ConsigneeDefaultBean ret = (ConsigneeDefaultBean) bean1.getRetObj();
                    // A null consignee in the reply leaves the row showing the add-address prompt.
                    selectedConsignee = ret.getConsignee();
                    updateAddressView();
                    invoiceTitle = "";
                    clearanceName = ret.getClearanceName();
                    clearanceId = ret.getClearanceID();
                    positiveImageUrl = ret.getPassportCardFaceImage();
                    negativeImageUrl = ret.getPassportCardBackImage();
                    // A saved name or pictures without an ID number are all dropped, so clearance
                    // must be entered again.
                    if (StringUtils.isNullOrBlank(clearanceId)) {
                        clearanceName = "";
                        clearanceId = "";
                        positiveImageUrl = "";
                        negativeImageUrl = "";
                    }
                    if (!StringUtils.isNullOrBlank(clearanceName)) {
                        tvClearance.setText(clearanceName);
                    }
                    // This is the amount request that follows showAt, made once the consignee is
                    // known.
                    calculateAmount();
                }
                break;
            case 2:
                ResultBean rst = ResponseParser.parseByType(result, 0);
                CustomToast.showToast(rst.getRetMessage(), activity);
                // The server message is shown whether or not the save worked. On success the form
                // is cleared, the panel returns to list mode and the list reloads, which also
                // refreshes selectedConsignee from the new copy.
                if ("0".equals(rst.getRetCode())) {
                    clearAddressForm();
                    llAddAddress.setVisibility(View.VISIBLE);
                    rlAddList.setVisibility(View.VISIBLE);
                    llNew.setVisibility(View.GONE);
                    loadAddressList();
                }
                break;
            case 3:
                rst = ResponseParser.parseByType(result, 0);
                CustomToast.showToast(rst.getRetMessage(), activity);
                if ("0".equals(rst.getRetCode())) {
                    clearAddressForm();
                    llAddAddress.setVisibility(View.VISIBLE);
                    rlAddList.setVisibility(View.VISIBLE);
                    llNew.setVisibility(View.GONE);
                    loadAddressList();
                }
                break;
            case 4:
                ResultListBean bean5 = (ResultListBean) ResponseParser.parseByType(result, 67);
                if ("0".equals(bean5.getRetCode())) {
                    // Only coupons the server marks valid are listed.
                    ticketList = filterValidTickets(bean5.getListBean());
                    ticketAdapter = new TicketSelectAdapter(ticketList);
                    // The coupon applied shows ticked again, so an untouched 确定 keeps it.
                    for (int i = 0; selectedTicket != null && i < ticketList.size(); i++)
                        if (ticketList.get(i).getTicketCode().equals(selectedTicket.getTicketCode())) ticketAdapter.selectTicket(i);
                    lvTicket.setAdapter(ticketAdapter);
                    if (ticketAdapter.getCount() == 0) {
                        // An empty list still opens the panel, with a notice that no coupon is
                        // usable.
                        tvTicketTs.setText("没有可以使用的优惠券");
                    } else {
                        tvTicketTs.setText("");
                    }
                    AnimationUtil.showWithAnimation(ticketLayout);
                    uiHandler.sendEmptyMessage(0);
                } else {
                    CustomToast.showToast(bean5.getRetMessage(), activity);
                }
                break;
            case 5:
                ResultSingleBean bean3 = (ResultSingleBean) ResponseParser.parseByType(result, 66);
                if (bean3.getRetCode().equals("0")) {
                    // updateAmountViews reads the new buyingInfo first. refreshBuyingMode then
                    // switches to its seller flag, which can change which clearance and invoice
                    // rows show.
                    buyingInfo = (BuyingBean) bean3.getRetObj();
                    updateAmountViews();
                    refreshBuyingMode();
                } else {
                    CustomToast.showToast(bean3.getRetMessage(), activity);
                }
                break;
            case 6:
                ResultSingleBean bean2 = (ResultSingleBean) ResponseParser.parseByType(result, 23);
                if ("0".equals(bean2.getRetCode())) {
                    PaymentShippingBean ret2 = (PaymentShippingBean) bean2.getRetObj();
                    if (ret2.getPaymentStyle() != null && ret2.getPaymentStyle().size() > 0) {
                        paymentAdapter = new ComputePaymentAdapter(ret2.getPaymentStyle(), selectedPayment);
                        lvPayment.setAdapter(paymentAdapter);
                        AnimationUtil.showWithAnimation(paymentLayout);
                        uiHandler.sendEmptyMessageDelayed(0, 200);
                    }
                } else {
                    CustomToast.showToast(bean2.getRetMessage(), activity);
                }
                break;
            case 7:
                ResultBean order = ResponseParser.parseByType(result, 0);
                if ("0".equals(order.getRetCode())) {
                    // The start time and count reset here, so each new order gets the full polling
                    // allowance.
                    orderId = order.getData();
                    pollStartTime = System.currentTimeMillis();
                    pollCount = 0;
                    queryOrderStatus(orderId);
                } else {
                    CustomToast.showToast(order.getRetMessage(), activity);
                }
                break;
            case 8:
                ResultSingleBean data = (ResultSingleBean) ResponseParser.parseByType(result, 30);
                if (data.getRetCode().equals("0")) {
                    OrderStatusBean status = (OrderStatusBean) data.getRetObj();
                    // Result code 0 schedules another check after 2 s. Code 2 shows the server
                    // message and closes the popup. Any other code opens PayActivity_ with the
                    // returned order's code and id, then closes the popup.
                    if (status.getResultCode() == 0) {
                        orderStatusHandler.sendEmptyMessageDelayed(0, 2000);
                    } else if (status.getResultCode() == 2) {
                        CustomToast.showToast(data.getRetMessage(), activity);
                        dismiss();
                    } else {
                        PayActivity_.intentFor(activity).orderCode(status.getOrder().getOrderCode()).orderId(status.getOrder().getId()).start();
                        dismiss();
                    }
                } else {
                    // A non-"0" retCode retries at once through retryOrderStatus, without the 2 s
                    // delay.
                    retryOrderStatus();
                }
                break;
            case 9:
                ResultBean bean8 = ResponseParser.parseByType(result, 13);
                if ("0".equals(bean8.getRetCode())) {
                    // The code field is read before it is emptied, so task 10 receives the code
                    // just bound.
                    loadTicketInfo(etTicketNo.getText().toString().trim());
                    etTicketNo.setText("");
                } else {
                    CustomToast.showToast(bean8.getRetMessage(), activity);
                }
                break;
            case 10:
                ResultSingleBean bean7 = (ResultSingleBean) ResponseParser.parseByType(result, 13);
                if ("0".equals(bean7.getRetCode())) {
                    TicketBean ticketResult = (TicketBean) bean7.getRetObj();
                    // A valid coupon closes the panel, returns it to list mode and becomes
                    // selectedTicket before amounts are recalculated. An invalid one keeps the
                    // panel open and shows the server's reason.
                    if (ticketResult.isValid()) {
                        AnimationUtil.hideWithAnimation(ticketLayout);
                        uiHandler.sendEmptyMessageDelayed(1, 200);
                        llTicketBind.setVisibility(View.GONE);
                        rlTicketList.setVisibility(View.VISIBLE);
                        selectedTicket = ticketResult;
                        calculateAmount();
                    } else {
                        CustomToast.showToast(ticketResult.getMessage(), activity);
                    }
                } else {
                    CustomToast.showToast(bean7.getRetMessage(), activity);
                }
                break;
            case 11:
                ResultSingleBean bean9 = (ResultSingleBean) ResponseParser.parseByType(result, 68);
                if ("0".equals(bean9.getRetCode())) {
                    // Clearing the path marks the front as uploaded, so a later confirm without a
                    // new pick does not upload it again.
                    positiveImagePath = "";
                    positiveImageUrl = ((UploadBean) bean9.getRetObj()).getFilePath();
                    // If the back also waits, its upload follows; otherwise the panel closes here.
                    // Name and ID are read again from the fields, which still hold the validated
                    // values.
                    if (!StringUtils.isNullOrBlank(negativeImagePath)) {
                        uploadImage(negativeImagePath, "2", 12);
                    } else {
                        hideKeyboard(etClearanceName);
                        clearanceLayout.setVisibility(View.GONE);
                        uiHandler.sendEmptyMessageDelayed(1, 200);
                        clearanceName = etClearanceName.getText().toString().trim();
                        clearanceId = etClearanceNum.getText().toString().trim();
                        tvClearance.setText(clearanceName);
                    }
                } else {
                    CustomToast.showToast(bean9.getRetMessage(), activity);
                }
                break;
            case 12:
                ResultSingleBean bean10 = (ResultSingleBean) ResponseParser.parseByType(result, 68);
                if ("0".equals(bean10.getRetCode())) {
                    // The back upload is the last step of the chain, so its success always closes
                    // the panel.
                    negativeImagePath = "";
                    UploadBean data1 = (UploadBean) bean10.getRetObj();
                    negativeImageUrl = data1.getFilePath();
                    hideKeyboard(etClearanceName);
                    clearanceLayout.setVisibility(View.GONE);
                    uiHandler.sendEmptyMessageDelayed(1, 200);
                    clearanceName = etClearanceName.getText().toString().trim();
                    clearanceId = etClearanceNum.getText().toString().trim();
                    tvClearance.setText(clearanceName);
                } else {
                    CustomToast.showToast(bean10.getRetMessage(), activity);
                }
                break;

        }
    }

    @Override
    public void onError(String reason, int taskId) {
        // Every failure hides loading and toasts the reason. Only a failed status query (task 8)
        // continues, by scheduling the next check after 2 s.
        pwLoading.setVisibility(View.GONE);
        CustomToast.showToast(reason, activity);

        switch (taskId) {
            case 8:
                orderStatusHandler.sendEmptyMessageDelayed(0, 2000);
                break;
            default:
        }
    }

    final void retryOrderStatus() {
        // Gives up after 80 retries, or once more than 180000 ms (3 minutes) have passed since the
        // create response, whichever comes first. The popup stays open with a timeout toast. For
        // example, with rounds of about 2.5 s, the time limit is reached near the 72nd retry.
        if (pollCount >= 80 || System.currentTimeMillis() - pollStartTime > 180000) {
            CustomToast.showToast("请求超时", activity);
            return;
        }
        pollCount++;
        queryOrderStatus(orderId);
    }

    /**
     * Resets the form and the region choice. editingConsignee becomes null, so the next save adds
     * a new address.
     */
    private void clearAddressForm() {
        etAddPhone.setText("");
        etAddDetails.setText("");
        etAddAddress.setText("");
        etAddName.setText("");
        editingConsignee = null;
        selectedProvince = null;
        selectedCity = null;
        selectedArea = null;
    }

    /**
     * Shows the popup at the bottom of the anchor's window, slides the bottom part up, then
     * requests the default consignee, which leads to the first amount calculation. Since that body
     * reads goods, setGoods must have run by the time the response arrives.
     */
    public void showAt(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.popwindow_up);
        viewBottom.startAnimation(animation);
        loadDefaultConsignee();
    }

    /**
     * Province names come from DatabaseHelper.getTopAreas, and the first one is selected when any
     * exist. The city and area wheels get new, empty adapters here.
     */
    private void initAreaWheels() {
        provinceWheel.setOnSelectListener(new AddressProvinceListener(this));
        cityWheel.setOnSelectListener(new AddressCityListener(this));
        areaWheel.setOnSelectListener(new AddressDistrictListener(this));
        provinceList = DatabaseHelper.getTopAreas();
        ArrayList<String> provinceNames = new ArrayList<String>();
        for (int i = 0; i < provinceList.size(); i++) {
            provinceNames.add(provinceList.get(i).getAreaName());
        }
        provinceAdapter = new WheelAdapter<String>(activity);
        cityAdapter = new WheelAdapter<String>(activity);
        areaAdapter = new WheelAdapter<String>(activity);
        provinceAdapter.setData(provinceNames);
        provinceWheel.setAdapter(provinceAdapter);
        if (provinceAdapter.getItemCount() > 0) {
            provinceWheel.setSelectedItem(0);
        }
    }

    /**
     * Checks stop at the first failure. An empty area field (only its hint shows) means no
     * region was chosen.
     */
    private boolean validateAddressForm() {
        boolean result = false;
        String name = etAddName.getText().toString().trim();
        String address = etAddDetails.getText().toString().trim();
        String phone = etAddPhone.getText().toString().trim();
        String area = etAddAddress.getText().toString().trim();
        // Only the name failure moves focus to its field. The order of checks is name, region,
        // street, phone present, then phone format.
        if (StringUtils.isNullOrBlank(name)) {
            CustomToast.showToast(activity.getResources().getString(R.string.activity_address_name), activity);
            etAddName.requestFocus();
        } else if (StringUtils.isNullOrBlank(area)) {
            CustomToast.showToast(activity.getResources().getString(R.string.activity_address_province), activity);
        } else if (StringUtils.isNullOrBlank(address)) {
            CustomToast.showToast(activity.getResources().getString(R.string.activity_address_detail), activity);
        } else if (StringUtils.isNullOrBlank(phone)) {
            CustomToast.showToast(activity.getResources().getString(R.string.activity_address_phone), activity);
        } else if (!ScreenUtils.isMobileNumber(phone)) {
            CustomToast.showToast(activity.getResources().getString(R.string.activity_address_phone_correct), activity);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Loads the given list entry into the form and sets editingConsignee, so btn_save sends a
     * modify. The region picker stays closed and no area fields are set, which leaves
     * updateConsignee to reuse the stored region.
     */
    public void selectAddress(int position) {
        editingConsignee = (ConsigneeBean) addressList.get(position);
        rlAddList.setVisibility(View.GONE);
        llNew.setVisibility(View.VISIBLE);
        llAddressSelect.setVisibility(View.GONE);
        etAddName.setText(editingConsignee.getConsignee());
        etAddAddress.setText(editingConsignee.getProvinceName() + " " + editingConsignee.getCityName() + " " + editingConsignee.getAreaName());
        etAddDetails.setText(editingConsignee.getAddress());
        etAddPhone.setText(editingConsignee.getMobile());
    }

    /**
     * Returns a new list holding only the valid entries, in server order. An empty input gives an
     * empty list, and each element must be a TicketBean.
     */
    private List<TicketBean> filterValidTickets(List<BaseBean> listBean) {
        List<TicketBean> items = new ArrayList<TicketBean>();
        for (int i = 0; i < listBean.size(); i++) {
            if (((TicketBean) listBean.get(i)).isValid()) {
                items.add((TicketBean) listBean.get(i));
            }
        }
        return items;
    }

    /**
     * Zero shipping or zero tax shows the matching tag, and the delivery note is updated only when
     * shipping is charged. The discount gets a "-" prefix; goods, shipping and tax get "+". The
     * total goes to both the breakdown and the summary row. Nothing changes while buyingInfo is
     * null.
     */
    private void updateAmountViews() {
        if (buyingInfo != null) {
            if (MoneyFormat.parseDoubleSafe(buyingInfo.getShipperAmount()) == 0) {
                tvShippingTag.setVisibility(View.VISIBLE);
            } else {
                tvShippingTag.setVisibility(View.GONE);
                tvAmountShippingDes.setText(buyingInfo.getDeliveryDes());
            }
            if (MoneyFormat.parseDoubleSafe(buyingInfo.getClearAmount()) == 0) {
                tvClearanceTag.setVisibility(View.VISIBLE);
            } else {
                tvClearanceTag.setVisibility(View.GONE);
            }
            tvAmountDiscount.setText("-" + MoneyFormat.formatPrice(buyingInfo.getDiscountAmount()));
            tvAmountGoods.setText("+" + MoneyFormat.formatPrice(buyingInfo.getGoodsAmount()));
            tvAmountShipping.setText("+" + MoneyFormat.formatPrice(buyingInfo.getShipperAmount()));
            tvAmountTax.setText("+" + MoneyFormat.formatPrice(buyingInfo.getClearAmount()));
            tvAmountTotal.setText(MoneyFormat.formatPrice(buyingInfo.getOrderAmount()));
            tvAmount.setText(MoneyFormat.formatPrice(buyingInfo.getOrderAmount()));
            updateTicketView();
        }
    }

    /**
     * Only the first coupon in buyingInfo's list is described on the coupon row. Type 0 shows a
     * money amount, 1 the discount text, 2 a gift label, 3 points, 4 a cash amount and 5 shipping;
     * other types hide the description. An empty list restores the choose-coupon prompt.
     */
    private void updateTicketView() {
        bindingTickets = buyingInfo.getTicketList();
        TicketBindingBean bindingBean;
        if (bindingTickets.size() > 0) {
            tvTicketDes.setVisibility(View.VISIBLE);
            tvTicketNum.setText(bindingTickets.get(0).getBinding().getTicketName());
            bindingBean = bindingTickets.get(0).getBinding();
            switch (bindingBean.getTicketType()) {
                case 0:
                    tvTicketDes.setText(MoneyFormat.formatWithPattern(bindingBean.getDisAmount(), "¥0"));
                    break;
                case 1:
                    tvTicketDes.setText(bindingBean.getDiscount());
                    break;
                case 2:
                    tvTicketDes.setText("赠品");
                    break;
                case 3:
                    tvTicketDes.setText(bindingBean.getPoint() + "积分");
                    break;
                case 4:
                    tvTicketDes.setText(MoneyFormat.formatWithPattern(bindingBean.getCashAmount(), "¥0"));
                    break;
                case 5:
                    // A shipping fee of 1000 or more shows the free-shipping text. For example,
                    // "8" shows "8元运费" and "1000" shows "免运费".
                    if (Double.valueOf(bindingBean.getShippingFee()) >= 1000) {
                        tvTicketDes.setText("免运费");
                    } else {
                        tvTicketDes.setText(bindingBean.getShippingFee() + "元运费");
                    }
                    break;
                default:
                    tvTicketDes.setVisibility(View.GONE);
                    tvTicketDes.setText("");
                    break;
            }
        } else {
            tvTicketDes.setVisibility(View.GONE);
            tvTicketDes.setText("");
            tvTicketNum.setText("选择优惠券");
        }
    }

    private void updatePaymentView() {
        if (selectedPayment == null) {
            tvPayment.setText("选择支付方式");
        } else {
            tvPayment.setText(selectedPayment.getPaymentName());
        }
    }

    /**
     * Name, phone and full address are separated by spaces, while province, city, area and street
     * run together without spaces.
     */
    private void updateAddressView() {
        if (selectedConsignee == null) {
            tvAddress.setText("添加收货地址");
        } else {
            tvAddress.setText(selectedConsignee.getConsignee() + " " + selectedConsignee.getMobile() + " " + selectedConsignee.getProvinceName() + selectedConsignee.getCityName() + selectedConsignee.getAreaName() + selectedConsignee.getAddress());
        }
    }

    /**
     * The remarks limit reads the edit box, not the saved remarks, so unsaved text over 40
     * characters also blocks submission. Clearance checks apply only in modes 0 and 2: name, ID,
     * an ID length of at least 18, then both picture URLs when needsClearance. For example, a
     * 17-character ID fails with the 18-digit message.
     */
    private boolean validateOrderForm() {
        boolean result = false;
        String remarks = etRemarks.getText().toString().trim();
        if (selectedConsignee == null) {
            CustomToast.showToast("请选择收货地址", activity);
        } else if (remarks.length() > 40) {
            CustomToast.showToast("留言信息不能超过40个字符", activity);
        } else if (buyingMode != 1 && buyingMode != 3
                && StringUtils.isNullOrBlank(clearanceName)) {
            CustomToast.showToast("请完善清关信息", activity);
        } else if (buyingMode != 1 && buyingMode != 3
                && StringUtils.isNullOrBlank(clearanceId)) {
            CustomToast.showToast("请完善清关信息", activity);
        } else if (buyingMode != 1 && buyingMode != 3
                && clearanceId.length() < 18) {
            CustomToast.showToast("请输入有效的18位身份证号码", activity);
        } else if (buyingMode != 1 && buyingMode != 3
                && needsClearance && StringUtils.isNullOrBlank(positiveImageUrl)) {
            CustomToast.showToast("请上传身份证图片信息", activity);
        } else if (buyingMode != 1 && buyingMode != 3
                && needsClearance && StringUtils.isNullOrBlank(negativeImageUrl)) {
            CustomToast.showToast("请上传身份证图片信息", activity);
        } else {
            result = true;
        }
        return result;
    }

    private void refreshBuyingMode() {
        if (buyingInfo == null) {
            // Uses the goods flag before any amount result and buyingInfo's flag afterwards. For
            // example, flag "0001100" has non-zero digits at indexes 3 and 4, giving mode 0, and
            // index 6 is "0", so needsClearance is false. "0001000" gives mode 2.
            boolean isBonded = hasBondedFlag(goods.getSellerFlag());
            boolean isDirect = hasDirectFlag(goods.getSellerFlag());
            needsClearance = hasClearanceFlag(goods.getSellerFlag());
            if (isBonded && isDirect) {
                buyingMode = 0;
            } else if (!isDirect && isBonded) {
                buyingMode = 2;
            } else if (isDirect && !isBonded) {
                buyingMode = 1;
            } else {
                buyingMode = 3;
            }
        } else {
            boolean isBonded = hasBondedFlag(buyingInfo.getSellerFlag());
            boolean isDirect = hasDirectFlag(buyingInfo.getSellerFlag());
            needsClearance = hasClearanceFlag(buyingInfo.getSellerFlag());
            if (isBonded && isDirect) {
                buyingMode = 0;
            } else if (!isDirect && isBonded) {
                buyingMode = 2;
            } else if (isDirect && !isBonded) {
                buyingMode = 1;
            } else {
                buyingMode = 3;
            }
        }
        updateClearanceVisibility();
    }

    // The seller flag is a digit string; a non-zero digit at a given position turns the feature on.
    private boolean hasBondedFlag(String sellerFlag) {
        // Reads index 3; blank flags and flags shorter than four characters count as off.
        return !StringUtils.isNullOrBlank(sellerFlag) && sellerFlag.length() >= 4 && !"0".equals(String.valueOf(sellerFlag.toCharArray()[3]));
    }

    /**
     * Reads index 6, so flags shorter than seven characters never require ID pictures.
     */
    private boolean hasClearanceFlag(String sellerFlag) {
        return !StringUtils.isNullOrBlank(sellerFlag) && sellerFlag.length() >= 7 && !"0".equals(String.valueOf(sellerFlag.toCharArray()[6]));
    }

    private boolean hasDirectFlag(String sellerFlag) {
        // Reads index 4. Together with hasBondedFlag it decides buyingMode.
        return !StringUtils.isNullOrBlank(sellerFlag) && sellerFlag.length() >= 5 && !"0".equals(String.valueOf(sellerFlag.toCharArray()[4]));
    }

    /**
     * The clearance row shows in modes 0 and 2, and the invoice row in modes 0 and 1. Any other
     * value leaves both rows unchanged.
     */
    private void updateClearanceVisibility() {
        switch (buyingMode) {
            case 0:
                llClearanceDefault.setVisibility(View.VISIBLE);
                llInvoiceDefault.setVisibility(View.VISIBLE);
                break;
            case 1:
                llClearanceDefault.setVisibility(View.GONE);
                llInvoiceDefault.setVisibility(View.VISIBLE);
                break;
            case 2:
                llClearanceDefault.setVisibility(View.VISIBLE);
                llInvoiceDefault.setVisibility(View.GONE);
                break;
            case 3:
                llClearanceDefault.setVisibility(View.GONE);
                llInvoiceDefault.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * Button handling is left to AddressConfirmCallback, which receives this popup; this method
     * does not submit the order itself.
     */
    private void showClearanceAgreement() {
        new MaterialDialog.Builder(activity).title("提示").titleColor(activity.getResources().getColor(R.color.textColor_red)).content(R.string.prompt_clearance_agreement).contentColorRes(R.color.textColor_light).positiveText("同意").negativeText("不同意").positiveColorRes(R.color.textColor_red).negativeColorRes(R.color.textColor_gray).callback(new AddressConfirmCallback(this)).show();
    }

    /**
     * Same name and ID checks as validateOrderForm, but run on the unsaved panel fields. The ID
     * needs at least 18 characters.
     */
    private boolean validateClearanceForm() {
        boolean result = false;
        String name = etClearanceName.getText().toString().trim();
        String num = etClearanceNum.getText().toString().trim();
        if (StringUtils.isNullOrBlank(name)) {
            CustomToast.showToast("请完善清关信息", activity);
        } else if (StringUtils.isNullOrBlank(num)) {
            CustomToast.showToast("请完善清关信息", activity);
        } else if (num.length() < 18) {
            CustomToast.showToast("请输入有效的18位身份证号码", activity);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Stores the item, sets buyingMode from the goods flag (buyingInfo is still null on first use)
     * and fills the header.
     */
    public void setGoods(GoodsBean goods, int goodsIndex, int goodsNum) {
        this.goods = goods;
        this.goodsIndex = goodsIndex;
        this.goodsNum = goodsNum;
        refreshBuyingMode();
        updateGoodsView();
    }

    private void updateGoodsView() {
        if (goodsIndex != -1) {
            // For a pack, the header shows unit price times minimum count; for example, price
            // "49.5" with count 2 shows 99.0 formatted.
            double price = MoneyFormat.parseDoubleSafe(goods.getSinglePackList().get(goodsIndex).getPrice());
            double amount = price * goods.getSinglePackList().get(goodsIndex).getMinBuyCount();
            tvGoodsPrice.setText(MoneyFormat.formatPriceFromDouble(amount));
            imgGoods.setImageURI(ImageUtil.getMediumImageUri(goods.getSinglePackList().get(goodsIndex).getImageData()));
        } else {
            // Without a promotion, the mobile price wins only if it is non-blank, above zero and
            // different from the regular price. Mobile "89" against regular "99" shows 89; mobile
            // "99" against "99" shows the regular 99. A promotion's price overrides both.
            if (goods.getPromotion() == null) {
                if (!StringUtils.isNullOrBlank(goods.getMobilePrice()) && MoneyFormat.parseDoubleSafe(goods.getMobilePrice()) > 0 && MoneyFormat.parseDoubleSafe(goods.getMobilePrice()) != MoneyFormat.parseDoubleSafe(goods.getSupuPrice())) {
                    tvGoodsPrice.setText(MoneyFormat.formatPriceWithSymbol(goods.getMobilePrice()));
                } else {
                    tvGoodsPrice.setText(MoneyFormat.formatPriceWithSymbol(goods.getSupuPrice()));
                }
            } else {
                tvGoodsPrice.setText(MoneyFormat.formatPrice(goods.getPromotion().getPromotionPrice()));
            }
            imgGoods.setImageURI(ImageUtil.getMediumImageUri(goods.getGoodsImage()));
        }
        tvGoodsName.setText(goods.getGoodsName());
    }

    /**
     * Hides the keyboard using the view's window token. Any exception is ignored.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only records the path; the upload happens when clearance is confirmed.
     */
    public void setPositiveImagePath(String filePath) {
        positiveImagePath = filePath;
    }

    /**
     * Shows the picked front image and replaces the camera prompt with the side label.
     */
    public void setPositiveBitmap(Bitmap bitmap) {
        imgIdPositive.setImageBitmap(bitmap);
        tvPositiveCamera.setVisibility(View.GONE);
        tvPositive.setVisibility(View.VISIBLE);
    }

    public void setNegativeBitmap(Bitmap bitmap) {
        imgIdNegative.setImageBitmap(bitmap);
        tvNegativeCamera.setVisibility(View.GONE);
        tvNegative.setVisibility(View.VISIBLE);
    }

    public void setNegativeImagePath(String filePath) {
        negativeImagePath = filePath;
    }

    /**
     * The upload body carries the current clearanceId, the side ("1" front, "2" back) and the file
     * path. taskId 11 or 12 picks the response branch that chains or closes.
     */
    private void uploadImage(String filePath, String type, int taskId) {
        pwLoading.setVisibility(View.VISIBLE);
        String url = ApiEndpoints.buildMobileUrl("Order/", "uploadImage");
        VolleyApiCall call = new VolleyApiCall(url, ApiEndpoints.cardParams(clearanceId, type, filePath), this, taskId);
        call.send();
    }
}
