/*
 * Runs a full-screen checkout sheet over an activity: it gathers the consignee address, payment
 * method, coupon, invoice title, remarks and customs-clearance identity, submits the order, then
 * follows each resulting order until it is settled. show2 opens the sheet and requests the default
 * consignee; that reply starts loadCart, and every cart reply passes through filterCart and
 * refreshAmounts. filterCart derives sellerType, passportRequired and allSupuy, which decide which
 * rows appear and what validateOrder demands. Every request is a VolleyApiCall that reports back
 * to this object with an integer type tag, and onSuccess and onError branch on that tag. The
 * fields consignee, payment and selectedTicket are shared by the sheets and feed both loadCart and
 * submitOrder. After a submit, pollOrderResult queries the returned order ids one at a time,
 * waiting 2 s between retries, and gives up after 80 calls or 180 s.
 */
package cc.android.supu.view;

import cc.android.supu.common.CustomToast;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.OrderDetailActivity_;
import cc.android.supu.activity.OrderListActivity_;
import cc.android.supu.activity.PayActivity_;
import cc.android.supu.adapter.ComputePaymentAdapter;
import cc.android.supu.adapter.ConsigneeAddressAdapter;
import cc.android.supu.adapter.TicketSelectAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.CartSuitBean;
import cc.android.supu.bean.CartTicketBean;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.ConsigneeDefaultBean;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderStatusBean;
import cc.android.supu.bean.PagerBean;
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
import cc.android.supu.fragment.FragmentCart;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AnimationUtil;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.gson.Gson;
import com.wheelview.RecycleWheelView;
import com.wheelview.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for every panel and as the callback for every request. The request
 * tags are: 0 address list, 1 default consignee, 2 add address, 3 modify address, 4 coupon list, 5
 * cart, 6 payment methods, 7 submit, 8 order status, 9 bind coupon, 10 coupon info, 11 front image
 * upload and 12 back image upload.
 */
public class ComputeOrderWindow extends PopupWindow implements View.OnClickListener, ApiCall.ResultCallback {
    /**
     * Full-screen backdrop view_top; a tap on it dismisses the whole window.
     */
    private View topView;
    private View newAddressView;
    View computeBackView;
    private View addAddressView;

    // 当前订单已选中的优惠券
    private List<CartTicketBean> ticketList;

    /**
     * Rewritten by refreshTicketDiscount after each cart reply, from the binding of the first
     * coupon the cart reports.
     */
    private TextView ticketDesText; // 优惠券的优惠说明
    private View addressDefaultView;
    private TextView addressText;
    private View ticketDefaultView;
    /**
     * ticketNumText and ticketTitle below are both looked up with R.id.tv_ticket_num, so
     * refreshTicketText and refreshTicketDiscount write to the same view, and whichever runs last
     * wins.
     */
    private TextView ticketNumText;
    private TextView ticketTitle;
    private View paymentDefaultView;
    private View invoiceDefaultView;
    private TextView invoiceText;
    private TextView paymentText;
    private Button submitButton;
    /**
     * Inside the address sheet, addListView and newAddressView take turns being visible: one holds
     * the list, the other holds the add or edit form.
     */
    private MyListView addressListView;
    private View topPanelView;
    View defaultView;
    private View addressView;
    private TextView addressEmptyText;
    private EditText ticketNoEdit;
    private EditText invoiceTitleEdit;
    private View bottomView;

    private Button addressButton;
    private RecycleWheelView provinceWheel;
    RecycleWheelView cityWheel;
    RecycleWheelView areaWheel;

    private CheckBox defaultCheckBox;
    private EditText detailsEdit;
    private EditText phoneEdit;
    private EditText nameEdit;
    private EditText addressEdit;
    private TextView cancelText;
    private TextView sureText;
    private View addListView;
    View addressSelectView;
    /**
     * Shown by each request method and hidden at the top of onSuccess and onError, so a chained
     * request shows it again.
     */
    private View loadingView;
    private Button saveButton;

    private LinearLayout ticketTopLayout;
    private View ticketView;
    private LinearLayout ticketBindLayout;
    private LinearLayout bindTicketLayout;
    private RelativeLayout ticketListLayout;
    private MyListView ticketListView;
    private TextView ticketTipText;
    private Button ticketButton;
    private Button ticketBindButton;

    Activity activity;

    private View contentView;
    private View amountView;
    private View amountDefaultView;
    /**
     * Each adapter is rebuilt on every reply of its request type; the confirm buttons read the
     * selection straight from the adapter.
     */
    ComputePaymentAdapter paymentAdapter;
    ConsigneeAddressAdapter addressAdapter;
    TicketSelectAdapter ticketAdapter;

    // 各省市地区数据列表
    List<AreaBean> provinceList;
    List<AreaBean> cityList;
    List<AreaBean> areaList;
    // 各省市地区数据的适配器
    WheelAdapter<String> provinceAdapter;
    WheelAdapter<String> cityAdapter;
    WheelAdapter<String> areaAdapter;
    // 当前选择的省市地区
    private AreaBean selectedProvince;
    private AreaBean selectedCity;
    private AreaBean selectedArea;
    /**
     * Coupon applied to the cart; its ticket code goes into both the cart request and the submit
     * request, and null sends an empty code.
     */
    private TicketBean selectedTicket;

    /**
     * Raw address list from the last tag-0 reply; selectAddress casts entries to ConsigneeBean by
     * position.
     */
    private List<BaseBean> addressList;
    private CartBean cart;

    /**
     * Chosen consignee. Most panels refuse to open while it is null, and loadPaymentMethods and
     * submitOrder dereference it.
     */
    private ConsigneeBean consignee;
    /**
     * Non-null only while an existing address is being edited; it makes the save button modify
     * instead of add, and resetAddressForm clears it.
     */
    private ConsigneeBean editingConsignee;
    /**
     * Coupons that passed filterValidTickets in the last tag-4 reply.
     */
    private List<TicketBean> validTickets;

    private TextView shippingDesText;
    private View remarksView;
    private View remarksDefaultView;
    private View invoiceView;
    private View invoiceTopView;
    private View remarksTopView;
    private View paymentView;

    /**
     * Order ids from the submit reply, queried in order by pollOrderResult.
     */
    private List<String> orderIdList;
    /**
     * Orders whose status query produced a result code other than 0 or 2; its size picks the
     * screen opened once polling ends.
     */
    private List<OrderBean> orderList;
    /**
     * Position in orderIdList of the order currently being queried; it moves forward on success,
     * on a skip and on any error.
     */
    private int queryIndex;
    /**
     * Set when the submit succeeds; pollOrderResult stops once more than 180000 ms have passed
     * since then.
     */
    private long startTime;
    /**
     * Counts every pollOrderResult call, the 2 s waits included; the 80th call is the last one
     * allowed to query.
     */
    private int retryCount;
    private View clearanceDefaultView;
    private View clearanceView;
    private Button clearanceButton;
    private EditText clearanceNameEdit;
    private EditText clearanceNumEdit;
    private View clearanceTopView;
    private TextView clearanceText;
    private RelativeLayout positiveLayout;
    private RelativeLayout negativeLayout;
    private SimpleDraweeView negativeImage;
    private SimpleDraweeView positiveImage;
    private TextView positiveCameraText;
    private TextView negativeCameraText;
    private TextView positiveText;
    private TextView negativeText;
    private LinearLayout pictureLayout;
    private ScrollView clearanceScroll;
    /**
     * remarks, clearanceName and clearanceId start as empty strings; the default-consignee reply
     * and the clearance and remarks buttons overwrite them.
     */
    private String remarks = "";
    private String clearanceName = "";
    private String clearanceId = "";
    /**
     * Blank means no invoice: submitOrder then sends flag "0" and an empty invoice type.
     */
    private String invoiceTitle;
    private View amountTopView;
    private TextView amountText;
    /**
     * After a queued status (result code 0) it receives message 0, delayed 2000 ms, in place of
     * moving to the next order.
     */
    private Handler pollHandler = new AreaClearHandler(this);

    /**
     * Every sheet show posts message 0 right away, and every hide posts message 1 after 200 ms.
     */
    private Handler animHandler = new VisibilityHandler(this);

    /**
     * Derived in filterCart from the seller-flag digits; values 1 and 3 skip the clearance checks
     * in validateOrder, and updateClearanceVisibility maps each value to a row layout.
     */
    private int sellerType = 0; // 商户类型，0-跨、保，1-仅保，2-仅跨，3-无
    private Button amountButton;
    private View paymentTopView;
    /**
     * Null until chosen or restored from the default-consignee reply; filterCart replaces it with
     * a fixed id "6" entry whenever some seller is not isSupuy.
     */
    private PaymentShippingItemBean payment;
    private MyListView paymentListView;
    private Button paymentButton;
    /**
     * True only when every seller left after filtering reports isSupuy; an empty seller list also
     * leaves it true.
     */
    private boolean allSupuy = false;
    /**
     * Set from the seventh seller-flag character; when true, both ID card images must be uploaded
     * before submitting.
     */
    private boolean passportRequired = false;
    private TextView shippingTagText;
    private TextView clearanceTagText;

    private EditText remarksEdit;
    private TextView remarksText;
    private Button remarksButton;

    private Button invoiceButton;

    private TextView goodsAmountText;

    private TextView totalAmountText;

    private TextView discountAmountText;

    private TextView shippingAmountText;

    private TextView taxAmountText;

    private TextView taxDesText;

    private FragmentCart cartFragment;

    private String frontLocalPath; // 正面图片本地路径
    private String backLocalPath; // 反面图片本地路径
    /**
     * Server paths, either restored from the default consignee or returned by an upload reply;
     * submitOrder sends them, and validateOrder requires them when passportRequired is set.
     */
    private String frontImagePath; // 正面图片路径
    private String backImagePath; // 反面图片路径

    /**
     * Inflates pw_compute and sizes the popup to fill the parent. It is made focusable so its
     * EditTexts accept typing, and it uses SOFT_INPUT_ADJUST_RESIZE so the keyboard shrinks the
     * layout rather than covering the form. A translucent ColorDrawable is set as the background.
     */
    public ComputeOrderWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.pw_compute, null);
        initViews(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x90000000));
    }

    /**
     * Binds every view of the layout and registers this object or a per-list listener on each
     * interactive one; it must finish before any click or reply handler runs, because they all use
     * these fields.
     */
    private void initViews(View contentView) {
        bottomView = contentView.findViewById(R.id.view_bottom);
        defaultView = contentView.findViewById(R.id.ll_default);
        addressView = contentView.findViewById(R.id.view_address);
        addressDefaultView = contentView.findViewById(R.id.ll_address_default);
        addressDefaultView.setOnClickListener(this);

        ticketDefaultView = contentView.findViewById(R.id.ll_ticket_default);
        ticketDefaultView.setOnClickListener(this);

        paymentDefaultView = contentView.findViewById(R.id.ll_payment_default);
        paymentDefaultView.setOnClickListener(this);

        amountDefaultView = contentView.findViewById(R.id.ll_amount_default);
        amountDefaultView.setOnClickListener(this);

        topPanelView = contentView.findViewById(R.id.ll_top);
        topPanelView.setOnClickListener(this);

        addressText = (TextView) contentView.findViewById(R.id.tv_address);
        paymentText = (TextView) contentView.findViewById(R.id.tv_payment);

        submitButton = (Button) contentView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        addressListView = (MyListView) contentView.findViewById(R.id.lv_address);
        addressListView.setOnItemClickListener(new ComputeOrderAddressItemClickListener(this));

        computeBackView = contentView.findViewById(R.id.ll_compute_back);
        addAddressView = contentView.findViewById(R.id.ll_add_address);
        addListView = contentView.findViewById(R.id.rl_add_list);
        addressSelectView = contentView.findViewById(R.id.ll_address_select);
        newAddressView = contentView.findViewById(R.id.ll_new);

        addAddressView.setOnClickListener(this);
        addressEdit = (EditText) contentView.findViewById(R.id.et_add_address);
        addressEdit.setOnClickListener(this);
        cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
        sureText = (TextView) contentView.findViewById(R.id.tv_sure);
        addressEmptyText = (TextView) contentView.findViewById(R.id.tv_address_empty);

        cancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);

        provinceWheel = (RecycleWheelView) contentView.findViewById(R.id.pv_province);
        cityWheel = (RecycleWheelView) contentView.findViewById(R.id.pv_city);
        areaWheel = (RecycleWheelView) contentView.findViewById(R.id.pv_area);

        // Each region wheel shows five rows, with no label text.
        provinceWheel.setVisibleItem(5);
        cityWheel.setVisibleItem(5);
        areaWheel.setVisibleItem(5);

        provinceWheel.setLabel("");
        cityWheel.setLabel("");
        areaWheel.setLabel("");

        nameEdit = (EditText) contentView.findViewById(R.id.et_add_name);
        phoneEdit = (EditText) contentView.findViewById(R.id.et_add_phone);
        detailsEdit = (EditText) contentView.findViewById(R.id.et_add_details);

        nameEdit.setOnFocusChangeListener(new ComputeOrderNameFocusHideListener(this));
        phoneEdit.setOnFocusChangeListener(new ComputeOrderPhoneFocusHideListener(this));
        detailsEdit.setOnFocusChangeListener(new ComputeOrderDetailsFocusHideListener(this));

        addressButton = (Button) contentView.findViewById(R.id.btn_address);
        addressButton.setOnClickListener(this);

        defaultCheckBox = (CheckBox) contentView.findViewById(R.id.cb_is_default);
        // New addresses are saved as default unless the user unticks the box.
        defaultCheckBox.setChecked(true);
        saveButton = (Button) contentView.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);

        loadingView = contentView.findViewById(R.id.pw_loading);

        // 优惠券控件
        ticketView = contentView.findViewById(R.id.view_ticket);

        ticketTopLayout = (LinearLayout) contentView.findViewById(R.id.ll_ticket_top);
        ticketBindLayout = (LinearLayout) contentView.findViewById(R.id.ll_ticket_bind);
        bindTicketLayout = (LinearLayout) contentView.findViewById(R.id.ll_bind_ticket);

        ticketNumText = (TextView) contentView.findViewById(R.id.tv_ticket_num);
        ticketTipText = (TextView) contentView.findViewById(R.id.tv_ticket_ts);
        ticketListLayout = (RelativeLayout) contentView.findViewById(R.id.rl_ticket_list);

        ticketButton = (Button) contentView.findViewById(R.id.btn_ticket);
        ticketBindButton = (Button) contentView.findViewById(R.id.btn_bind_ticket);

        ticketTopLayout.setOnClickListener(this);
        bindTicketLayout.setOnClickListener(this);
        ticketButton.setOnClickListener(this);
        ticketBindButton.setOnClickListener(this);

        ticketListView = (MyListView) contentView.findViewById(R.id.lv_ticket);
        ticketListView.setOnItemClickListener(new ComputeOrderTicketItemClickListener(this));
        ticketNoEdit = (EditText) contentView.findViewById(R.id.et_ticket_no);
        ticketTitle = (TextView) contentView.findViewById(R.id.tv_ticket_num);
        ticketDesText = (TextView) contentView.findViewById(R.id.tv_ticket_des);

        // 费用
        amountView = contentView.findViewById(R.id.view_amount);

        goodsAmountText = (TextView) contentView.findViewById(R.id.tv_amount_goods);
        discountAmountText = (TextView) contentView.findViewById(R.id.tv_amount_discount);
        shippingAmountText = (TextView) contentView.findViewById(R.id.tv_amount_shipping);
        taxAmountText = (TextView) contentView.findViewById(R.id.tv_amount_tax);

        taxDesText = (TextView) contentView.findViewById(R.id.tv_amount_tax_des);
        totalAmountText = (TextView) contentView.findViewById(R.id.tv_amount_total);
        shippingDesText = (TextView) contentView.findViewById(R.id.tv_amount_shipping_des);

        amountTopView = contentView.findViewById(R.id.ll_amount_top);
        amountTopView.setOnClickListener(this);

        amountText = (TextView) contentView.findViewById(R.id.tv_amount);

        shippingTagText = (TextView) contentView.findViewById(R.id.tv_compute_tag_1);
        clearanceTagText = (TextView) contentView.findViewById(R.id.tv_compute_tag_2);
        amountButton = (Button) contentView.findViewById(R.id.btn_amount);
        amountButton.setOnClickListener(this);
        paymentTopView = contentView.findViewById(R.id.ll_payment_top);
        paymentTopView.setOnClickListener(this);
        paymentView = contentView.findViewById(R.id.view_payment);
        paymentListView = (MyListView) contentView.findViewById(R.id.lv_payment);
        paymentListView.setOnItemClickListener(new ComputeOrderPaymentItemClickListener(this));
        paymentButton = (Button) contentView.findViewById(R.id.btn_payment);
        paymentButton.setOnClickListener(this);

        remarksDefaultView = contentView.findViewById(R.id.ll_remarks_default);
        remarksView = contentView.findViewById(R.id.view_remarks);
        remarksTopView = contentView.findViewById(R.id.ll_remarks_top);
        remarksText = (TextView) contentView.findViewById(R.id.tv_remarks);
        remarksEdit = (EditText) contentView.findViewById(R.id.et_remarks);
        remarksButton = (Button) contentView.findViewById(R.id.btn_remarks);
        remarksDefaultView.setOnClickListener(this);
        remarksTopView.setOnClickListener(this);
        remarksButton.setOnClickListener(this);

        // 发票
        invoiceView = contentView.findViewById(R.id.view_invoice);
        invoiceDefaultView = contentView.findViewById(R.id.ll_invoice_default);
        invoiceTopView = contentView.findViewById(R.id.ll_invoice_top);
        invoiceText = (TextView) contentView.findViewById(R.id.tv_invoice);
        invoiceTitleEdit = (EditText) contentView.findViewById(R.id.et_invoice_title);
        invoiceButton = (Button) contentView.findViewById(R.id.btn_invoice);
        invoiceDefaultView.setOnClickListener(this);
        invoiceTopView.setOnClickListener(this);
        invoiceButton.setOnClickListener(this);

        // 清关
        clearanceView = contentView.findViewById(R.id.view_clearance);
        clearanceDefaultView = contentView.findViewById(R.id.ll_clearance_default);
        clearanceTopView = contentView.findViewById(R.id.ll_clearance_top);
        clearanceText = (TextView) contentView.findViewById(R.id.tv_clearance);
        clearanceNameEdit = (EditText) contentView.findViewById(R.id.et_clearance_name);
        clearanceNumEdit = (EditText) contentView.findViewById(R.id.et_clearance_num);
        clearanceButton = (Button) contentView.findViewById(R.id.btn_clearance);
        clearanceDefaultView.setOnClickListener(this);
        clearanceTopView.setOnClickListener(this);
        clearanceButton.setOnClickListener(this);

        positiveLayout = (RelativeLayout) contentView.findViewById(R.id.rl_positive);
        // The front-image frame is the screen width minus ScreenUtils.dpToPx(16) wide and half
        // that tall; for example, a 1080 px screen where dpToPx(16) returns 48 gives 1032 by 516.
        ViewGroup.LayoutParams positiveParams = positiveLayout.getLayoutParams();
        positiveParams.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(16);
        positiveParams.height = positiveParams.width / 2;
        positiveLayout.setLayoutParams(positiveParams);

        negativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_negative);
        // The back frame reuses the same LayoutParams object, so both frames always have the same
        // size.
        negativeLayout.setLayoutParams(positiveParams);

        negativeImage = (SimpleDraweeView) contentView.findViewById(R.id.img_id_negative);
        positiveImage = (SimpleDraweeView) contentView.findViewById(R.id.img_id_positive);
        positiveCameraText = (TextView) contentView.findViewById(R.id.tv_positive_camera);
        negativeCameraText = (TextView) contentView.findViewById(R.id.tv_negative_camera);
        negativeText = (TextView) contentView.findViewById(R.id.tv_negative);
        positiveText = (TextView) contentView.findViewById(R.id.tv_positive);
        positiveLayout.setOnClickListener(this);
        negativeLayout.setOnClickListener(this);

        clearanceScroll = (ScrollView) contentView.findViewById(R.id.sv_clearance);
        // The clearance scroll area starts at full screen width and screen height minus
        // ScreenUtils.dpToPx(200); the clearance row click sets this again, because its no-picture
        // branch replaces these params.
        ViewGroup.LayoutParams scrollParams = clearanceScroll.getLayoutParams();
        scrollParams.width = ScreenUtils.getScreenWidth(activity);
        scrollParams.height = ScreenUtils.getScreenHeight(activity) - ScreenUtils.dpToPx(200);
        clearanceScroll.setLayoutParams(scrollParams);

        pictureLayout = (LinearLayout) contentView.findViewById(R.id.ll_picture);

        topView = contentView.findViewById(R.id.view_top);

        topView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the region picker and leaves the earlier province, city and area selection as
            // it was.
            case R.id.tv_cancel: // 新增收货地址窗口中选择省市区的取消按钮
                addressSelectView.setVisibility(View.GONE);
                break;
            case R.id.btn_submit: // 提交订单
                // validateOrder must pass first; then a customs flag on the cart sends the user
                // through the agreement dialog, and only its 同意 button reaches submitOrder.
                if (validateOrder()) {
                    // 如果要清关，提示清关协议
                    if (hasCustomsFlag(cart.getSellerFlag())) {
                        showAgreementDialog();
                    } else {
                        // 直接提交
                        submitOrder();
                    }
                }
                break;
            // Both paths check the form first; editingConsignee, set by selectAddress, decides
            // whether the form edits an existing address or creates a new one.
            case R.id.btn_save: // 新增收货地址窗口确认新增/修改的按钮
                if (validateAddress()) {
                    if (editingConsignee == null) {
                        addConsignee();
                    } else {
                        modifyConsignee();
                    }
                    hideKeyboard(detailsEdit);
                }
                break;
            // A tap above the address sheet closes it and puts it back in list mode, and
            // resetAddressForm drops any half-filled or edit-mode form so the next opening starts
            // blank.
            case R.id.ll_top: // 顶部空白区
                AnimationUtil.hide(addressView);
                animHandler.sendEmptyMessageDelayed(1, 200);
                addListView.setVisibility(View.VISIBLE);
                newAddressView.setVisibility(View.GONE);
                resetAddressForm();
                break;
            case R.id.view_top:
                dismiss();
                break;
            case R.id.ll_address_default: // 选择收件人信息，弹出收件人列表
                // The sheet is not shown here; the tag-0 reply builds the list and slides the
                // sheet in.
                loadAddressList();
                break;
            case R.id.ll_ticket_default: // 选择优惠券，弹出优惠券列表
                // A coupon needs both an address and a payment method already chosen; each failed
                // guard shows its own toast and stops the click.
                if (consignee == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                    break;
                }
                if (payment == null) {
                    CustomToast.showToast("请选择支付方式", activity);
                    break;
                }
                loadTicketList();
                break;
            case R.id.ll_payment_default:
                // This guard is required because loadPaymentMethods reads consignee.getAreaID(),
                // which would fail on null.
                if (consignee == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                    break;
                }
                loadPaymentMethods();
                break;
            // The invoice, remarks and clearance sheets open without any request; each only needs
            // a consignee.
            case R.id.ll_invoice_default:
                if (consignee == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                    break;
                }
                invoiceView.setVisibility(View.VISIBLE);
                animHandler.sendEmptyMessage(0);
                break;
            case R.id.ll_remarks_default:
                if (consignee == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                    break;
                }
                remarksView.setVisibility(View.VISIBLE);
                animHandler.sendEmptyMessage(0);
                break;
            case R.id.ll_amount_default:
                AnimationUtil.show(amountView);
                animHandler.sendEmptyMessage(0);
                break;
            case R.id.ll_clearance_default:
                if (consignee == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                    break;
                }
                // Prefills the form from the saved values, so reopening shows what was last
                // confirmed rather than unsaved edits.
                clearanceNameEdit.setText(StringUtils.isNullOrBlank(clearanceName) ? "" : clearanceName);
                clearanceNumEdit.setText(StringUtils.isNullOrBlank(clearanceId) ? "" : clearanceId);
                if (passportRequired) {
                    // 清除图片缓存
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.evictFromMemoryCache(ImageUtil.getOriginalImageUri(frontImagePath));
                    imagePipeline.evictFromDiskCache(ImageUtil.getOriginalImageUri(frontImagePath));
                    imagePipeline.evictFromMemoryCache(ImageUtil.getOriginalImageUri(backImagePath));
                    imagePipeline.evictFromDiskCache(ImageUtil.getOriginalImageUri(backImagePath));

                    // 显示已上传的身份证图片
                    positiveImage.setImageURI(ImageUtil.getOriginalImageUri(frontImagePath));
                    negativeImage.setImageURI(ImageUtil.getOriginalImageUri(backImagePath));

                    // The camera prompt gives way to the uploaded label only for a side that
                    // already has a server path.
                    if (!StringUtils.isNullOrBlank(frontImagePath)) {
                        positiveCameraText.setVisibility(View.GONE);
                        positiveText.setVisibility(View.VISIBLE);
                    }

                    if (!StringUtils.isNullOrBlank(backImagePath)) {
                        negativeCameraText.setVisibility(View.GONE);
                        negativeText.setVisibility(View.VISIBLE);
                    }
                    pictureLayout.setVisibility(View.VISIBLE);

                    // Restores the fixed scroll height, since the no-picture branch below may have
                    // replaced the params with wrap_content.
                    ViewGroup.LayoutParams scrollParams1 = clearanceScroll.getLayoutParams();
                    scrollParams1.width = ScreenUtils.getScreenWidth(activity);
                    scrollParams1.height = ScreenUtils.getScreenHeight(activity) - ScreenUtils.dpToPx(200);
                    clearanceScroll.setLayoutParams(scrollParams1);

                } else {
                    pictureLayout.setVisibility(View.GONE);
                    // Without the picture section, the scroll area only wraps the two text fields.
                    LinearLayout.LayoutParams scrollParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    clearanceScroll.setLayoutParams(scrollParams2);
                }

                clearanceView.setVisibility(View.VISIBLE);
                animHandler.sendEmptyMessage(0);

                break;
            case R.id.btn_address: // 选择收件人窗口中的选择按钮
                // The list adapter holds the ticked entry; with no adapter yet or nothing ticked,
                // a toast is shown and the sheet stays open.
                if (addressAdapter == null || addressAdapter.getSelectedConsignee() == null) {
                    CustomToast.showToast("请选择收货地址", activity);
                } else {
                    // The cart is reloaded only when the consignee id or area id changes, because
                    // loadCart sends the area id; choosing the same address just closes the sheet.
                    if (consignee == null || !consignee.getConsigneeID().equals(addressAdapter.getSelectedConsignee().getConsigneeID())
                            || !consignee.getAreaID().equals(addressAdapter.getSelectedConsignee().getAreaID())) {
                        // 选择收件人后，选中地址与已选地址不同，重新获取购物车信息
                        consignee = addressAdapter.getSelectedConsignee();
                        AnimationUtil.hide(addressView);
                        animHandler.sendEmptyMessageDelayed(1, 200);
                        refreshAddressText();
                        // Payment methods are fetched per area, so when every seller is isSupuy
                        // the old choice is dropped. Otherwise filterCart puts the fixed online
                        // payment back on the next cart reply.
                        if (allSupuy) {
                            payment = null;
                        }
                        refreshPaymentText();
                        loadCart();
                    } else {
                        AnimationUtil.hide(addressView);
                        animHandler.sendEmptyMessageDelayed(1, 200);
                    }
                }

                break;
            case R.id.ll_add_address: // 选择收件人窗口中的新增按钮
                // Switches the sheet to an empty form. editingConsignee is not touched here; it is
                // cleared only by resetAddressForm.
                addListView.setVisibility(View.GONE);
                newAddressView.setVisibility(View.VISIBLE);
                addressSelectView.setVisibility(View.GONE);
                break;
            case R.id.et_add_address: // 新增收货地址窗口中选择省市区
                // The wheels are set up only when the picker goes from hidden to shown, so
                // repeated taps keep the current wheel positions. The keyboard is hidden because
                // this field is filled only by the picker.
                if (addressSelectView.getVisibility() != View.VISIBLE) {
                    addressSelectView.setVisibility(View.VISIBLE);
                    addressEdit.requestFocus();
                    initRegionWheels();
                }
                hideKeyboard(addressEdit);
                break;
            case R.id.tv_sure:
                confirmRegion();
                break;
            case R.id.ll_amount_top:
                AnimationUtil.hide(amountView);
                animHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case R.id.btn_amount:
                AnimationUtil.hide(amountView);
                animHandler.sendEmptyMessageDelayed(1, 200);
                break;
            // Closing from the top bar keeps the previously saved clearance values; the edit boxes
            // are saved only through btn_clearance.
            case R.id.ll_clearance_top:
                hideKeyboard(clearanceNameEdit);
                clearanceView.setVisibility(View.GONE);
                animHandler.sendEmptyMessageDelayed(1, 200);
                break;
            // The picker belongs to the fragment, so setCartFragment must have been called before
            // these frames are tapped; 0 picks the front image and 1 the back.
            case R.id.rl_positive:
                cartFragment.startImagePicker(0);
                break;
            case R.id.rl_negative:
                cartFragment.startImagePicker(1);
                break;
            case R.id.btn_clearance:
                if (validateClearance()) {
                    // The name and ID are stored before any upload, because uploadImage sends
                    // clearanceId with each image.
                    clearanceName = clearanceNameEdit.getText().toString().trim();
                    clearanceId = clearanceNumEdit.getText().toString().trim();
                    // 需要图片信息，则要上传
                    if (passportRequired) {
                        // Each side needs either a freshly picked local file or an earlier server
                        // path; otherwise a toast is shown and the click stops.
                        if (StringUtils.isNullOrBlank(frontLocalPath) && StringUtils.isNullOrBlank(frontImagePath)) {
                            CustomToast.showToast("请上传身份证正面图片", activity);
                            return;
                        }
                        if (StringUtils.isNullOrBlank(backLocalPath) && StringUtils.isNullOrBlank(backImagePath)) {
                            CustomToast.showToast("请上传身份证背面图片", activity);
                            return;
                        }

                        // Uploads run one after another. With both local files, tag 11 uploads the
                        // front and its reply starts tag 12 for the back; with only a back file,
                        // tag 12 runs alone. With none, the server paths already on hand are kept
                        // and the sheet closes at once.
                        if (!StringUtils.isNullOrBlank(frontLocalPath)) { // 有需要上传的图片
                            uploadImage(frontLocalPath, "1", 11);
                        } else if (!StringUtils.isNullOrBlank(backLocalPath)) {
                            uploadImage(backLocalPath, "2", 12);
                        } else {
                            hideKeyboard(clearanceNameEdit);
                            clearanceView.setVisibility(View.GONE);
                            animHandler.sendEmptyMessageDelayed(1, 200);
                            clearanceText.setText(clearanceName);
                        }
                    } else {
                        hideKeyboard(clearanceNameEdit);
                        clearanceView.setVisibility(View.GONE);
                        animHandler.sendEmptyMessageDelayed(1, 200);
                        clearanceText.setText(clearanceName);
                    }

                }
                break;
            case R.id.ll_invoice_top:
                hideKeyboard(invoiceTitleEdit);
                invoiceView.setVisibility(View.GONE);
                animHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case R.id.btn_invoice:
                hideKeyboard(invoiceTitleEdit);
                invoiceView.setVisibility(View.GONE);
                animHandler.sendEmptyMessageDelayed(1, 200);
                // A blank title shows 无需发票 and stores an empty invoiceTitle, which submitOrder
                // turns into invoice flag "0".
                if (StringUtils.isNullOrBlank(invoiceTitleEdit.getText().toString().trim())) {
                    invoiceText.setText("无需发票");
                    invoiceTitle = "";
                } else {
                    invoiceText.setText(invoiceTitleEdit.getText().toString().trim());
                    invoiceTitle = invoiceTitleEdit.getText().toString().trim();
                }
                break;
            case R.id.ll_payment_top:
                AnimationUtil.hide(paymentView);
                animHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case R.id.btn_payment: // 修改支付方式
                // The new choice is sent as payStyle, so the cart is fetched again to refresh the
                // amounts for it.
                if (paymentAdapter.getSelectedPayment() != null) {
                    payment = paymentAdapter.getSelectedPayment();
                    AnimationUtil.hide(paymentView);
                    animHandler.sendEmptyMessageDelayed(1, 200);
                    refreshPaymentText();
                    loadCart();
                } else {
                    CustomToast.showToast("请选择支付方式", activity);
                }
                break;
            case R.id.ll_remarks_top:
                hideKeyboard(remarksEdit);
                remarksView.setVisibility(View.GONE);
                animHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case R.id.btn_remarks:
                hideKeyboard(remarksEdit);
                remarksView.setVisibility(View.GONE);
                animHandler.sendEmptyMessageDelayed(1, 200);
                // Only confirmed text becomes remarks; leaving through the top bar keeps the
                // previous remarks.
                if (StringUtils.isNullOrBlank(remarksEdit.getText().toString().trim())) {
                    remarksText.setText("");
                    remarks = "";
                } else {
                    remarksText.setText(remarksEdit.getText().toString().trim());
                    remarks = remarksEdit.getText().toString().trim();
                }
                break;
            case R.id.ll_ticket_top: // 绑定界面时返回优惠券列表，否则收起优惠券窗口
                if (ticketBindLayout.getVisibility() == View.VISIBLE) {
                    ticketBindLayout.setVisibility(View.GONE);
                    ticketListLayout.setVisibility(View.VISIBLE);
                    ticketNoEdit.setText("");
                } else {
                    AnimationUtil.hide(ticketView);
                    animHandler.sendEmptyMessageDelayed(1, 200);
                }
                break;
            case R.id.btn_ticket: // 确定选择优惠券
                // Confirming with no adapter or nothing ticked sets selectedTicket to null, which
                // removes the coupon from the next cart request.
                if (ticketAdapter != null) {
                    selectedTicket = ticketAdapter.getSelectedTicket();
                } else {
                    selectedTicket = null;
                }
                AnimationUtil.hide(ticketView);
                animHandler.sendEmptyMessageDelayed(1, 200);
                refreshTicketText();
                loadCart();
                break;
            case R.id.ll_bind_ticket: // 切换到绑定优惠券界面
                // Shows the code entry form in place of the coupon list; the top bar switches
                // back.
                ticketBindLayout.setVisibility(View.VISIBLE);
                ticketListLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_bind_ticket: // 确认绑定优惠券
                // A blank code shows the ticket_input message; the keyboard is hidden either way.
                if (StringUtils.isNullOrBlank(ticketNoEdit.getText().toString().trim())) {
                    CustomToast.showToast(activity.getResources().getString(R.string.ticket_input), activity);
                } else {
                    bindTicket();
                }
                hideKeyboard(ticketNoEdit);
                break;
        }
    }

    // 确定选择省市区
    private void confirmRegion() {
        // cityList and areaList are filled outside this method; if any of the three lists is null
        // or empty, the region is rejected and nothing is stored.
        if (provinceList == null || provinceList.size() == 0 || cityList == null || cityList.size() == 0 || areaList == null || areaList.size() == 0) {
            CustomToast.showToast("暂不支持该选中区域", activity);
        } else {
            // Each wheel's selected position indexes its own list, and the joined names fill
            // addressEdit, the field validateAddress checks for a chosen region.
            selectedProvince = provinceList.get(provinceWheel.getSelectPosition());
            selectedCity = cityList.get(cityWheel.getSelectPosition());
            selectedArea = areaList.get(areaWheel.getSelectPosition());
            addressEdit.setText(selectedProvince.getAreaName() + " " + selectedCity.getAreaName() + " " + selectedArea.getAreaName());
            addressSelectView.setVisibility(View.GONE);
        }
    }

    // 获取收货人列表
    private void loadAddressList() {
        // Tag 0; the reply rebuilds the list, reselects the current consignee and opens the sheet
        // if it is hidden.
        loadingView.setVisibility(View.VISIBLE);
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.getConsigneeListUrl(), this, 0);
        call.send();
    }

    // 获取默认收件人信息
    private void loadDefaultConsignee() {
        // Tag 1; sent each time show2 opens the window, and its reply restores the consignee,
        // payment and clearance data, then loads the cart.
        loadingView.setVisibility(View.VISIBLE);
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("memberAddress/", "getDefaultConsignee"), this, 1);
        call.send();
    }

    // 新增收件人
    private void addConsignee() {
        // Tag 2. It reads selectedProvince, selectedCity and selectedArea directly, so a region
        // must have been confirmed. In add mode, validateAddress's check for a non-blank address
        // field stands for that, since confirmRegion is what fills the field there.
        loadingView.setVisibility(View.VISIBLE);
        String consigneeDetail = detailsEdit.getText().toString().trim();
        String consigneeMobile = phoneEdit.getText().toString().trim();
        String consigneeName = nameEdit.getText().toString().trim();
        boolean isDefaultChecked = defaultCheckBox.isChecked();
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("memberAddress/", "addConsignee"),
                ApiEndpoints.addressParams(selectedProvince.getAreaName().trim(), selectedCity.getAreaName().trim(),
                selectedArea.getAreaName().trim(), selectedArea.getAreaId(), consigneeDetail, consigneeName, consigneeMobile, isDefaultChecked, "", ""),
                true, this, 2);
        call.send();
    }

    // 修改收件人
    private void modifyConsignee() {
        loadingView.setVisibility(View.VISIBLE);
        // Any region part left null because the wheels were not used falls back to the edited
        // consignee's stored value; for example, editing only the phone number sends the original
        // province, city, area and area id unchanged.
        String province = selectedProvince == null ? editingConsignee.getProvinceName().trim() : selectedProvince.getAreaName().trim();
        String city = selectedCity == null ? editingConsignee.getCityName().trim() : selectedCity.getAreaName().trim();
        String area = selectedArea == null ? editingConsignee.getAreaName().trim() : selectedArea.getAreaName().trim();
        String areaId = selectedArea == null ? editingConsignee.getAreaID() : selectedArea.getAreaId();

        String consigneeDetail = detailsEdit.getText().toString().trim();
        String consigneeMobile = phoneEdit.getText().toString().trim();
        String consigneeName = nameEdit.getText().toString().trim();
        boolean isDefaultChecked = defaultCheckBox.isChecked();
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("memberAddress/", "modifyConsignee"),
                ApiEndpoints.addressWithConsigneeIdParams(province, city, area, areaId,
                consigneeDetail, consigneeName, editingConsignee.getConsigneeID(), consigneeMobile, isDefaultChecked, "", ""), true, this,
                3);
        call.send();
    }

    /**
     * Tag 4; only page 1 is requested, and its reply opens the coupon sheet.
     */
    private void loadTicketList() {
        loadingView.setVisibility(View.VISIBLE);
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/", "GetTicketByGoods"), ApiEndpoints.pageIndexParams(1), this, 4);
        call.send();
    }

    private void bindTicket() {
        // Tag 9; a success reply reads the same code from ticketNoEdit to fetch its details, then
        // clears the box.
        loadingView.setVisibility(View.VISIBLE);
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/", "BindTicket"),
                ApiEndpoints.ticketCodeParams(ticketNoEdit.getText().toString().trim()), this, 9);
        call.send();
    }

    /**
     * Tag 10; the coupon is applied only if the returned ticket reports isValid.
     */
    private void loadTicketInfo(String ticketNo) {
        loadingView.setVisibility(View.VISIBLE);
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/", "GetTicketInfo"), ApiEndpoints.ticketCodeOnlyParams(ticketNo), this, 10);
        call.send();
    }

    private void loadCart() {
        // Tag 5. With nothing chosen yet, it sends area "0", an empty ticket code and an empty
        // payStyle.
        loadingView.setVisibility(View.VISIBLE);
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getSelectedShopTrolleyList"),
                buildCartParams(consignee == null ? "0" : consignee.getAreaID(),
                selectedTicket == null ? "" : selectedTicket.getTicketCode(), payment == null ? "" : payment.getId()), this, 5);
        call.send();
    }

    // 获取支付方式
    private void loadPaymentMethods() {
        // Tag 6; the consignee must be non-null, which the onClick guard for this row ensures.
        loadingView.setVisibility(View.VISIBLE);
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getPaymentDelivery"),
                ApiEndpoints.areaIdParams(consignee.getAreaID()), this, 6);
        call.send();

    }

    // 提交订单
    final void submitOrder() {
        // Tag 7. It dereferences payment and consignee, which validateOrder checks first. The
        // invoice flag is "1" and the invoice type is 电子发票 only when invoiceTitle is non-blank;
        // otherwise "0" and an empty type are sent.
        loadingView.setVisibility(View.VISIBLE);
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "submit"), ApiEndpoints.paymentOrderParams(payment.getId(), clearanceName, clearanceId, remarks,
                StringUtils.isNullOrBlank(invoiceTitle) ? "0" : "1", invoiceTitle, StringUtils.isNullOrBlank(invoiceTitle) ? "" : "电子发票",
                selectedTicket == null ? "" : selectedTicket.getTicketCode(), "", consignee.getConsigneeID(), frontImagePath, backImagePath),
                true, this, 7);
        call.send();
    }

    private void queryOrderStatus(String orderCode) {
        // Tag 8; the reply either retries this order, records it or moves to the next index.
        loadingView.setVisibility(View.VISIBLE);
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getOrderStatusByCache"), ApiEndpoints.orderCodeOnlyParams(orderCode), this, 8);
        call.send();
    }

    @Override
    public void onSuccess(JSONObject response, int type) {
        // The loader is hidden for every reply before branching; a branch that starts another
        // request shows it again.
        loadingView.setVisibility(View.GONE);

        switch (type) {
            case 5: {
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 24);
                // A success with no cart object means nothing selected is left to settle, so the
                // window closes.
                if (result.getRetCode().equals("0")) {
                    cart = (CartBean) result.getRetObj();
                    if (cart == null) {
                        CustomToast.showToast("购物车中暂无选中可结算的商品", activity);
                        dismiss();
                        break;
                    }
                    // filterCart has to run before refreshAmounts, because refreshAmounts reads
                    // the sellerType that filterCart sets.
                    filterCart();
                    refreshAmounts();
                } else {
                    CustomToast.showToast(result.getRetMessage(), activity);
                }

                break;
            }
            case 6: {
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 23);
                if ("0".equals(result.getRetCode())) {
                    PaymentShippingBean paymentShippingBeans = (PaymentShippingBean) result.getRetObj();
                    // The current payment is passed to the adapter as the preselected item; an
                    // empty or missing list opens nothing and shows no message.
                    if (paymentShippingBeans.getPaymentStyle() != null && paymentShippingBeans.getPaymentStyle().size() > 0) {
                        paymentAdapter = new ComputePaymentAdapter(paymentShippingBeans.getPaymentStyle(), payment);
                        paymentListView.setAdapter(paymentAdapter);
                        AnimationUtil.show(paymentView);
                        animHandler.sendEmptyMessage(0);
                    }
                } else {
                    CustomToast.showToast(result.getRetMessage(), activity);
                }
                break;
            }
            case 0: {
                ResultListBean result = (ResultListBean) ResponseParser.parseByType(response, 25);
                if ("0".equals(result.getRetCode())) {
                    addressList = result.getListBean();
                    addressAdapter = new ConsigneeAddressAdapter(addressList, this, null);
                    addressListView.setAdapter(addressAdapter);
                    // An edit of the chosen address comes back under the same id: the chosen
                    // consignee takes the new copy, and the shown address follows it.
                    consignee = addressAdapter.sameConsignee(consignee);
                    // The chosen address shows ticked, so an untouched 确定 keeps it.
                    addressAdapter.selectItem(addressList.indexOf(consignee));
                    refreshAddressText();
                    // The sheet is animated in only when hidden, so reloading it after an add or
                    // edit does not replay the show animation.
                    if (addressView.getVisibility() == View.GONE) {
                        AnimationUtil.show(addressView);
                        animHandler.sendEmptyMessage(0);
                    }
                    // The empty-list text shows only when the adapter has no entries.
                    if (addressAdapter.getCount() > 0) {
                        addressEmptyText.setVisibility(View.GONE);
                    } else {
                        addressEmptyText.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 1: {
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 26);
                if ("0".equals(result.getRetCode())) {
                    ConsigneeDefaultBean data = (ConsigneeDefaultBean) result.getRetObj();
                    // Both the consignee and the payment may come back null; refreshAddressText
                    // and the null check below handle that.
                    consignee = data.getConsignee();
                    refreshAddressText();
                    payment = data.getPayment();
                    if (payment != null) {
                        paymentText.setText(payment.getPaymentName());
                    }

                    clearanceName = data.getClearanceName();
                    clearanceId = data.getClearanceID();
                    frontImagePath = data.getPassportCardFaceImage();
                    backImagePath = data.getPassportCardBackImage();
                    // A blank ID throws away the name and both image paths too, so clearance data
                    // is kept only as a complete set.
                    if (StringUtils.isNullOrBlank(clearanceId)) {
                        clearanceName = "";
                        clearanceId = "";
                        frontImagePath = "";
                        backImagePath = "";
                    }
                    if (!StringUtils.isNullOrBlank(clearanceName)) {
                        clearanceText.setText(clearanceName);
                    }

                    // The invoice choice is reset on each opening, then the cart is loaded with
                    // the restored area and payment.
                    invoiceTitle = "";
                    loadCart();
                }
                break;
            }
            case 2: {
                ResultBean result = ResponseParser.parseByType(response, 0);
                // The server message is shown whether the save worked or not; only on success is
                // the form cleared and the list fetched again.
                CustomToast.showToast(result.getRetMessage(), activity);
                if ("0".equals(result.getRetCode())) {
                    resetAddressForm();

                    addListView.setVisibility(View.VISIBLE);
                    newAddressView.setVisibility(View.GONE);

                    loadAddressList();
                }
                break;
            }
            case 3: {
                ResultBean result = ResponseParser.parseByType(response, 0);
                // Same handling as an add: on success the form is left, and the list reload gives
                // the chosen consignee the edited copy.
                CustomToast.showToast(result.getRetMessage(), activity);
                if ("0".equals(result.getRetCode())) {
                    resetAddressForm();

                    addListView.setVisibility(View.VISIBLE);
                    newAddressView.setVisibility(View.GONE);

                    loadAddressList();
                }
                break;
            }
            case 4: {
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 14);
                if ("0".equals(result.getRetCode())) {
                    // filterValidTickets changes the returned pager in place, keeping only the
                    // tickets that report isValid.
                    validTickets = filterValidTickets((PagerBean<TicketBean>) result.getRetObj()).getList();
                    ticketAdapter = new TicketSelectAdapter(validTickets);
                    // The coupon applied shows ticked again, so an untouched 确定 keeps it.
                    for (int i = 0; selectedTicket != null && i < validTickets.size(); i++)
                        if (validTickets.get(i).getTicketCode().equals(selectedTicket.getTicketCode())) ticketAdapter.selectTicket(i);
                    ticketListView.setAdapter(ticketAdapter);
                    // An empty filtered list still opens the sheet, with a tip saying no coupon is
                    // usable.
                    if (ticketAdapter.getCount() == 0) {
                        ticketTipText.setText("没有可以使用的优惠券");
                    } else {
                        ticketTipText.setText("");
                    }

                    AnimationUtil.show(ticketView);
                    animHandler.sendEmptyMessage(0);
                } else {
                    CustomToast.showToast(result.getRetMessage(), activity);
                }
                break;
            }
            case 10: {
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 13);
                if ("0".equals(result.getRetCode())) {
                    TicketBean ticketBean = (TicketBean) result.getRetObj();
                    // An invalid ticket shows its own message and leaves the bind form open; a
                    // valid one closes the sheet and becomes selectedTicket.
                    if (ticketBean.isValid()) {
                        AnimationUtil.hide(ticketView);
                        animHandler.sendEmptyMessageDelayed(1, 200);
                        ticketBindLayout.setVisibility(View.GONE);
                        ticketListLayout.setVisibility(View.VISIBLE);

                        selectedTicket = ticketBean;
                        refreshTicketText();
                        loadCart();
                    } else {
                        CustomToast.showToast(ticketBean.getMessage(), activity);
                    }

                } else {
                    CustomToast.showToast(result.getRetMessage(), activity);
                }
                break;
            }
            case 9: {
                ResultBean result = ResponseParser.parseByType(response, 13);
                if ("0".equals(result.getRetCode())) {
                    // The code is read before the box is cleared, because the tag-10 request needs
                    // it.
                    loadTicketInfo(ticketNoEdit.getText().toString().trim());
                    ticketNoEdit.setText("");
                } else {
                    CustomToast.showToast(result.getRetMessage(), activity);
                }
                break;
            }
            case 7: {
                ResultBean result = ResponseParser.parseByType(response, 0);
                if ("0".equals(result.getRetCode())) {
                    // The submit data is parsed with Gson into the list of order ids. The order
                    // list, index, start time and retry count are reset, then polling starts with
                    // an empty message.
                    orderIdList = new Gson().fromJson(result.getData(), new StringListTypeToken(this).getType());
                    orderList = new ArrayList<OrderBean>();
                    queryIndex = 0;
                    startTime = System.currentTimeMillis();
                    retryCount = 0;

                    pollOrderResult("");
                } else {
                    CustomToast.showToast(result.getRetMessage(), activity);
                }
                break;
            }
            case 8: {
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 30);
                if (result.getRetCode().equals("0")) {
                    OrderStatusBean orderStatusBean = (OrderStatusBean) result.getRetObj();
                    // 1.还在排队中，稍后再查询当前订单
                    if (orderStatusBean.getResultCode() == 0) {
                        pollHandler.sendEmptyMessageDelayed(0, 2000);
                    } else if (orderStatusBean.getResultCode() == 2) {
                        queryIndex++;
                        pollOrderResult(result.getRetMessage());
                    } else { // 2.记录订单并继续查询下一个
                        orderList.add(orderStatusBean.getOrder());
                        queryIndex++;
                        pollOrderResult(result.getRetMessage());
                    }
                } else {
                    queryIndex++;
                    pollOrderResult(result.getRetMessage());
                }
                break;
            }
            case 11:
                ResultSingleBean result1 = (ResultSingleBean) ResponseParser.parseByType(response, 68);
                if ("0".equals(result1.getRetCode())) {
                    // On success the local front path is cleared so the image is not uploaded
                    // again, and the server path is kept; if the upload fails, the local path
                    // stays for a retry.
                    frontLocalPath = "";
                    UploadBean data1 = (UploadBean) result1.getRetObj();
                    frontImagePath = data1.getFilePath();
                    // If a back image is still waiting, it is uploaded next and the sheet stays
                    // open until the tag-12 reply.
                    if (!StringUtils.isNullOrBlank(backLocalPath)) { // 有需要上传的图片
                        uploadImage(backLocalPath, "2", 12);
                    } else {
                        hideKeyboard(clearanceNameEdit);
                        clearanceView.setVisibility(View.GONE);
                        animHandler.sendEmptyMessageDelayed(1, 200);
                        clearanceName = clearanceNameEdit.getText().toString().trim();
                        clearanceId = clearanceNumEdit.getText().toString().trim();
                        clearanceText.setText(clearanceName);
                    }
                } else {
                    CustomToast.showToast(result1.getRetMessage(), activity);
                }
                break;
            case 12:
                ResultSingleBean result3 = (ResultSingleBean) ResponseParser.parseByType(response, 68);
                if ("0".equals(result3.getRetCode())) {
                    UploadBean data2 = (UploadBean) result3.getRetObj();
                    // The back upload is always the last step, so success closes the sheet and
                    // saves the typed name and ID.
                    backLocalPath = "";
                    backImagePath = data2.getFilePath();
                    hideKeyboard(clearanceNameEdit);
                    clearanceView.setVisibility(View.GONE);
                    animHandler.sendEmptyMessageDelayed(1, 200);
                    clearanceName = clearanceNameEdit.getText().toString().trim();
                    clearanceId = clearanceNumEdit.getText().toString().trim();
                    clearanceText.setText(clearanceName);
                } else {
                    CustomToast.showToast(result3.getRetMessage(), activity);
                }
                break;
        }
    }

    @Override
    public void onError(String msg, int type) {
        // Every failure clears the loader and shows the message; only a failed status query (tag
        // 8) moves polling to the next order so the rest are still checked.
        loadingView.setVisibility(View.GONE);
        CustomToast.showToast(msg, activity);

        switch (type) {
            case 8:
                queryIndex++;
                pollOrderResult(msg);
                break;
        }
    }

    // 轮询订单
    final void pollOrderResult(String message) {
        // The limits are checked before retryCount grows. Reaching 80 calls or 180 s ends polling:
        // with no recorded order it only shows 请求超时, with one it opens that order's detail page,
        // and with more it opens the list. Here a single order goes to its detail page whatever
        // its payment state.
        if (retryCount >= 80 || System.currentTimeMillis() - startTime > 180000L) {
            if (orderList.size() == 0) {
                CustomToast.showToast("请求超时", activity);
            } else if (orderList.size() == 1) {
                OrderDetailActivity_.intent(activity).orderCode(String.valueOf(orderList.get(0).getOrderCode())).start();
                dismiss();
            } else {
                OrderListActivity_.intent(activity).orderList(orderList).start();
                dismiss();
            }
            return;
        }
        retryCount++;

        // All ids have been handled. With no recorded order, the last server message is shown and
        // the window closes. With one, an order awaiting payment opens the pay screen and any
        // other opens its detail page. With several, the list screen opens.
        if (queryIndex >= orderIdList.size()) {
            loadingView.setVisibility(View.GONE);

            if (orderList.size() == 0) {
                CustomToast.showToast(message, activity);
                dismiss();
            } else if (orderList.size() == 1) {
                if (isNotAwaitingPayment(orderList.get(0))) {
                    OrderDetailActivity_.intent(activity).orderCode(String.valueOf(orderList.get(0).getOrderCode())).start();
                } else {
                    PayActivity_.intent(activity).orderCode(String.valueOf(orderList.get(0).getOrderCode()))
                            .orderId(String.valueOf(orderList.get(0).getId())).start();
                }
                dismiss();
            } else {
                OrderListActivity_.intent(activity).orderList(orderList).start();
                dismiss();
            }
        } else {
            queryOrderStatus(orderIdList.get(queryIndex));
        }
    }

    private boolean isNotAwaitingPayment(OrderBean order) {
        // Compares the user-facing status text of the order's status object with 待支付.
        return !"待支付".equals(order.getOrderRefStatus().getOrderUserDes());
    }

    /**
     * Clears the form text, the edit mode and the wheel selections, so the next save is an add
     * with a freshly confirmed region.
     */
    private void resetAddressForm() {
        phoneEdit.setText("");
        detailsEdit.setText("");
        addressEdit.setText("");
        nameEdit.setText("");

        editingConsignee = null;
        selectedProvince = null;
        selectedCity = null;
        selectedArea = null;
    }

    public void show2(View parent) {
        // Anchors the popup at the bottom, slides bottomView up, and starts the default-consignee
        // request, so every showing reloads the consignee, payment and cart.
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Animation showAnimation = AnimationUtils.loadAnimation(activity, R.anim.popwindow_up);
        bottomView.startAnimation(showAnimation);
        loadDefaultConsignee();
    }

    private void initRegionWheels() {
        // Listeners are attached before the adapters are set; the city and area adapters start
        // empty here.
        provinceWheel.setOnSelectListener(new AreaProvinceListener(this));
        cityWheel.setOnSelectListener(new AreaCityListener(this));
        areaWheel.setOnSelectListener(new AreaDistrictListener(this));

        // Provinces come from the local DatabaseHelper, and only their names go into the wheel
        // adapter, in the same order as provinceList, so wheel positions index provinceList
        // directly.
        provinceList = DatabaseHelper.getTopAreas();
        List<String> provinceData = new ArrayList<String>();
        for (int i = 0; i < provinceList.size(); i++) {
            provinceData.add(provinceList.get(i).getAreaName());
        }

        provinceAdapter = new WheelAdapter<>(activity);
        cityAdapter = new WheelAdapter<>(activity);
        areaAdapter = new WheelAdapter<>(activity);

        provinceAdapter.setData(provinceData);
        provinceWheel.setAdapter(provinceAdapter);

        // 设置滚轮默认选中第一项
        if (provinceAdapter.getItemCount() > 0) {
            provinceWheel.setSelectedItem(0);
        }
    }

    private boolean validateAddress() {
        String consigneeName = nameEdit.getText().toString().trim();
        String consigneeDetail = detailsEdit.getText().toString().trim();
        String consigneeMobile = phoneEdit.getText().toString().trim();
        String consigneeAddress = addressEdit.getText().toString().trim();

        // Checks run in a fixed order: name, region, detail, phone present, phone valid. The first
        // failure shows its message and returns false, and only a missing name moves focus to its
        // field.
        if (StringUtils.isNullOrBlank(consigneeName)) {
            CustomToast.showToast(activity.getResources().getString(R.string.activity_address_name), activity);
            nameEdit.requestFocus();
        } else if (StringUtils.isNullOrBlank(consigneeAddress)) { // 字段为空（只显示提示文字）即未选择省市区
            CustomToast.showToast(activity.getResources().getString(R.string.activity_address_province), activity);
        } else if (StringUtils.isNullOrBlank(consigneeDetail)) {
            CustomToast.showToast(activity.getResources().getString(R.string.activity_address_detail), activity);
        } else if (StringUtils.isNullOrBlank(consigneeMobile)) {
            CustomToast.showToast(activity.getResources().getString(R.string.activity_address_phone), activity);
        } else if (!ScreenUtils.isValidPhone(consigneeMobile)) {
            CustomToast.showToast(activity.getResources().getString(R.string.activity_address_phone_correct), activity);
        } else {
            return true;
        }

        return false;
    }

    public void selectAddress(int position) {
        // Switches the sheet to a form filled from the list entry at position and sets
        // editingConsignee, so the save button modifies that address. No wheel selection is set,
        // so modifyConsignee falls back to the entry's stored region.
        editingConsignee = (ConsigneeBean) addressList.get(position);
        addListView.setVisibility(View.GONE);
        newAddressView.setVisibility(View.VISIBLE);
        addressSelectView.setVisibility(View.GONE);

        nameEdit.setText(editingConsignee.getConsignee());
        addressEdit.setText(editingConsignee.getProvinceName() + " " + editingConsignee.getCityName() + " " + editingConsignee.getAreaName());
        detailsEdit.setText(editingConsignee.getAddress());
        phoneEdit.setText(editingConsignee.getMobile());
    }

    //过滤掉不可用的优惠券
    private PagerBean<TicketBean> filterValidTickets(PagerBean<TicketBean> allTickets) {
        // Returns the same pager object, with its list swapped for the tickets that report
        // isValid.
        List<TicketBean> filteredList = new ArrayList<TicketBean>();
        for (int i = 0; i < allTickets.getList().size(); i++) {
            if (allTickets.getList().get(i).isValid()) {
                filteredList.add(allTickets.getList().get(i));
            }
        }

        allTickets.setList(filteredList);

        return allTickets;
    }

    private void refreshTicketText() {
        // With a coupon chosen, only the title changes; the discount description is rewritten by
        // refreshTicketDiscount after the next cart reply.
        if (selectedTicket == null) {
            ticketTitle.setText("请选择优惠券");
            ticketDesText.setText("");
        } else {
            ticketTitle.setText(selectedTicket.getBinding().getTicketName());
        }
    }

    private String buildCartParams(String areaId, String ticketCode, String paymentId) {
        // Builds the JSON cart body. For example, area "A1", no coupon and payment "6" give
        // {"areaId":"A1","payStyle":"6"}; a coupon code adds a ticketCodeList array holding that
        // single code. Any exception leaves the body as an empty string.
        String postBody = "";
        try {
            JSONObject json = new JSONObject();
            json.put("areaId", areaId);
            json.put("payStyle", paymentId); //支付方式

            if (!StringUtils.isNullOrBlank(ticketCode)) {
                JSONArray jsonArray = new JSONArray();

                jsonArray.put(ticketCode);

                json.put("ticketCodeList", jsonArray);
            }

            ScreenUtils.logInfo("mallapp", json.toString());

            postBody = json.toString();
        } catch (Exception e) {
        }

        return postBody;
    }

    private void refreshAmounts() {
        // Does nothing without a cart; otherwise all amounts come from the cart reply as strings
        // and are formatted by MoneyFormat.
        if (cart != null) {
            // 商品、运费、税费、优惠券等
            if (MoneyFormat.parseDoubleSafe(cart.getShippingFreight()) == 0) {
                shippingTagText.setVisibility(View.VISIBLE);
            } else {
                shippingTagText.setVisibility(View.GONE);
            }

            // The no-clearance-fee tag shows when the clearance amount is 0, except for sellerType
            // 1.
            if (MoneyFormat.parseDoubleSafe(cart.getClearanceAmount()) == 0 && sellerType != 1) {
                clearanceTagText.setVisibility(View.VISIBLE);
            } else {
                clearanceTagText.setVisibility(View.GONE);
            }

            discountAmountText.setText("-" + MoneyFormat.formatPrice(cart.getDiscountAmount()));

            goodsAmountText.setText("+" + MoneyFormat.formatPrice(cart.getOriginalAmount()));
            shippingAmountText.setText("+" + MoneyFormat.formatPrice(cart.getShippingFreight()));

            // With a zero clearance amount but a non-zero original category amount, that amount is
            // shown struck through along with the tax note; for example, clearance "0" and
            // original "12.5" show "+" plus the formatted 12.5, crossed out. Otherwise the
            // clearance amount is shown, and only the strike flag is removed so the other paint
            // flags stay.
            if (MoneyFormat.parseDoubleSafe(cart.getClearanceAmount()) == 0 && MoneyFormat.parseDoubleSafe(cart.getOrigCategoryAmount()) != 0) {
                taxAmountText.setText("+" + MoneyFormat.formatPrice(cart.getOrigCategoryAmount()));
                taxAmountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                taxDesText.setVisibility(View.VISIBLE);
            } else {
                taxAmountText.setText("+" + MoneyFormat.formatPrice(cart.getClearanceAmount()));
                taxAmountText.getPaint().setFlags(taxAmountText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                taxDesText.setVisibility(View.GONE);
            }

            shippingDesText.setText(cart.getDeliveryDes());

            totalAmountText.setText(MoneyFormat.formatPrice(cart.getSumAmount()));

            amountText.setText(MoneyFormat.formatPrice(cart.getSumAmount()));

            refreshTicketDiscount();
        }
    }

    private void refreshTicketDiscount() {
        // Gathers the coupons that each remaining seller reports as applied; sellers with a null
        // list add nothing.
        ticketList = new ArrayList<>();
        for (int i = 0; i < cart.getCartList().size(); i++) {
            if (cart.getCartList().get(i).getTicketList() != null) {
                ticketList.addAll(cart.getCartList().get(i).getTicketList());
            }
        }
        if (ticketList.size() > 0) {
            ticketDesText.setVisibility(View.VISIBLE);

            // Only the first collected coupon is shown, and its binding's ticketType picks the
            // description format.
            ticketNumText.setText(ticketList.get(0).getBinding().getTicketName());

            TicketBindingBean binding = ticketList.get(0).getBinding();
            switch (binding.getTicketType()) {
                case 0: // 返现
                    ticketDesText.setText(MoneyFormat.formatWithPattern(binding.getDisAmount(), "¥0"));
                    break;
                case 1: // 折扣
                    ticketDesText.setText(binding.getDiscount());
                    break;
                case 2: // 赠品
                    ticketDesText.setText("赠品");
                    break;
                case 3: // 积分
                    ticketDesText.setText(binding.getPoint() + "积分");
                    break;
                case 4: // 现金
                    ticketDesText.setText(MoneyFormat.formatWithPattern(binding.getCashAmount(), "¥0"));
                    break;
                case 5: // 运费
                    // The shipping fee string is parsed as a double; 1000 or more shows 免运费, and a
                    // smaller value such as 10 shows "10元运费".
                    if (Double.valueOf(binding.getShippingFee()) >= 1000) {
                        ticketDesText.setText("免运费");
                    } else {
                        ticketDesText.setText(binding.getShippingFee() + "元运费");
                    }

                    break;
                default:
                    ticketDesText.setVisibility(View.GONE);
                    ticketDesText.setText("");
                    break;
            }
        } else {
            // With no applied coupon, the description is hidden and the shared title returns to
            // its prompt.
            ticketDesText.setVisibility(View.GONE);
            ticketDesText.setText("");

            ticketNumText.setText("选择优惠券");
        }
    }

    private void refreshPaymentText() {
        if (payment == null) {
            paymentText.setText("选择支付方式");
        } else {
            paymentText.setText(payment.getPaymentName());
        }
    }

    private void refreshAddressText() {
        // Name, mobile, then province, city, area and street joined together with no separators
        // between them.
        if (consignee == null) {
            addressText.setText("添加收货地址");
        } else {
            addressText.setText(consignee.getConsignee() + " " + consignee.getMobile() + " " + consignee.getProvinceName() + consignee.getCityName() + consignee.getAreaName() + consignee.getAddress());
        }
    }

    private boolean validateOrder() {
        // Checks the remarks box as typed, which may differ from the confirmed remarks field; more
        // than 40 characters is refused.
        String remarks = remarksEdit.getText().toString().trim();
        if (consignee == null) {
            CustomToast.showToast("请选择收货地址", activity);
        } else if (payment == null) {
            CustomToast.showToast("请选择支付方式", activity);
        } else if (remarks.length() > 40) {
            CustomToast.showToast("留言信息不能超过40个字符", activity);
        } else {
            // 无需清关时不校验清关信息
            if (sellerType == 1 || sellerType == 3) {
                return true;
            }
            if (StringUtils.isNullOrBlank(clearanceName)) {
                CustomToast.showToast("请完善清关信息", activity);
                return false;
            }

            if (StringUtils.isNullOrBlank(clearanceId)) {
                CustomToast.showToast("请完善清关信息", activity);
                return false;
            }
            if (clearanceId.length() < 18) {
                CustomToast.showToast("请输入有效的18位身份证号码", activity);
                return false;
            }

            if (passportRequired) {
                if (StringUtils.isNullOrBlank(frontImagePath)) {
                    CustomToast.showToast("请上传身份证图片信息", activity);
                    return false;
                }

                if (StringUtils.isNullOrBlank(backImagePath)) {
                    CustomToast.showToast("请上传身份证图片信息", activity);
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    // 从购物车准备结算信息中过滤非选中商品
    private void filterCart() {
        if (cart != null) {
            // Unselected goods are gathered first and removed afterwards, so the list is not
            // changed while it is iterated. A suit counts as selected according to the first goods
            // item inside it.
            for (int i = 0; i < cart.getCartList().size(); i++) {
                CartListBean cartSeller = cart.getCartList().get(i);
                if (cartSeller.getGoodsList() != null) {
                    List<CartGoodsBean> removeList = new ArrayList<>();
                    for (int j = 0; j < cartSeller.getGoodsList().size(); j++) {
                        if (!cartSeller.getGoodsList().get(j).isSelected()) {
                            removeList.add(cartSeller.getGoodsList().get(j));
                        }
                    }
                    cart.getCartList().get(i).getGoodsList().removeAll(removeList);
                }
                if (cartSeller.getSuitList() != null) {
                    List<CartSuitBean> removeList = new ArrayList<>();
                    for (int j = 0; j < cartSeller.getSuitList().size(); j++) {
                        if (!cartSeller.getSuitList().get(j).getSuitGoods().get(0).isSelected()) {
                            removeList.add(cartSeller.getSuitList().get(j));
                        }
                    }
                    cart.getCartList().get(i).getSuitList().removeAll(removeList);
                }

            }
            // 过滤商家
            CartBean filteredBean = cart;
            List<CartListBean> removeSellerList = new ArrayList<>();
            // Sellers left with no goods and no suits are removed, so allSupuy and the flags are
            // judged only on sellers that are actually being paid for.
            for (int k = 0; k < filteredBean.getCartList().size(); k++) {
                CartListBean cartSeller = filteredBean.getCartList().get(k);
                if ((cartSeller.getGoodsList() == null || cartSeller.getGoodsList().size() == 0)
                        && (cartSeller.getSuitList() == null || cartSeller.getSuitList().size() == 0)) {
                    removeSellerList.add(cartSeller);
                }
            }
            cart.getCartList().removeAll(removeSellerList);
            // 过滤保税清关信息
            allSupuy = true;
            for (CartListBean seller : cart.getCartList()) {
                if (!seller.isSupuy()) {
                    allSupuy = false;
                    break;
                }
            }
            // The three flags come from positions 3, 4 and 6 of the cart's seller flag. For
            // example, a flag with '1' at position 3 and '0' at positions 4 and 6 gives
            // crossBorder true, isSupuy false, passportRequired false, and so sellerType 2.
            boolean crossBorder = hasCustomsFlag(cart.getSellerFlag());
            boolean isSupuy = hasDutyFlag(cart.getSellerFlag());
            passportRequired = hasPassportFlag(cart.getSellerFlag());

            if (crossBorder && isSupuy) {
                sellerType = 0;
            } else if (!isSupuy && crossBorder) {
                sellerType = 2;
            } else if (isSupuy && !crossBorder) {
                sellerType = 1;
            } else {
                sellerType = 3;
            }

            updateClearanceVisibility();

            // When some seller is not isSupuy, the payment row is hidden and payment is replaced
            // on every cart reply by a fixed entry with id "6" named 在线支付.
            if (!allSupuy) {
                paymentDefaultView.setVisibility(View.GONE);

                payment = new PaymentShippingItemBean();
                payment.setId("6");
                payment.setPaymentName("在线支付");
                refreshPaymentText();
            } else {
                paymentDefaultView.setVisibility(View.VISIBLE);
            }
        }
    }

    // 是否跨境商品
    private boolean hasCustomsFlag(String sellerFlag) {
        // Requires a non-blank flag of at least four characters; any character other than '0' at
        // index 3 counts as set.
        return !StringUtils.isNullOrBlank(sellerFlag) && sellerFlag.length() >= 4 && !"0".equals(String.valueOf(sellerFlag.toCharArray()[3]));// 第四位
    }

    // 是否需要上传身份证图片
    private boolean hasPassportFlag(String sellerFlag) {
        // Same test at index 6; a flag shorter than seven characters gives false.
        return !StringUtils.isNullOrBlank(sellerFlag) && sellerFlag.length() >= 7 && !"0".equals(String.valueOf(sellerFlag.toCharArray()[6]));// 第七位
    }

    // 是否自营商品
    private boolean hasDutyFlag(String sellerFlag) {
        // Same test at index 4; a flag shorter than five characters gives false.
        return !StringUtils.isNullOrBlank(sellerFlag) && sellerFlag.length() >= 5 && !"0".equals(String.valueOf(sellerFlag.toCharArray()[4]));// 第五位
    }

    // 根据当前商家类型更新页面显示
    private void updateClearanceVisibility() {
        // Type 0 shows both the clearance and invoice rows, 1 shows only the invoice row, 2 shows
        // only the clearance row, and 3 hides both.
        switch (sellerType) {
            case 0:
                clearanceDefaultView.setVisibility(View.VISIBLE);
                invoiceDefaultView.setVisibility(View.VISIBLE);
                break;
            case 1:
                clearanceDefaultView.setVisibility(View.GONE);
                invoiceDefaultView.setVisibility(View.VISIBLE);
                break;
            case 2:
                clearanceDefaultView.setVisibility(View.VISIBLE);
                invoiceDefaultView.setVisibility(View.GONE);
                break;
            case 3:
                clearanceDefaultView.setVisibility(View.GONE);
                invoiceDefaultView.setVisibility(View.GONE);
                break;
        }
    }

    // 显示清关协议
    private void showAgreementDialog() {
        // Only 同意 calls submitOrder; 不同意 closes the dialog and leaves the checkout open without
        // submitting.
        new MaterialDialog.Builder(activity).title("提示").titleColor(activity.getResources().getColor(R.color.textColor_red))
                .content(R.string.prompt_clearance_agreement).contentColorRes(R.color.textColor_light).positiveText("同意").negativeText("不同意")
                .positiveColorRes(R.color.textColor_red).negativeColorRes(R.color.textColor_gray).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                submitOrder();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {

            }
        }).show();
    }

    private boolean validateClearance() {
        // Reads the edit boxes instead of the saved fields. The ID must be at least 18 characters;
        // only that lower bound is checked.
        String clearanceName = clearanceNameEdit.getText().toString().trim();
        String clearanceNumber = clearanceNumEdit.getText().toString().trim();

        if (StringUtils.isNullOrBlank(clearanceName)) {
            CustomToast.showToast("请完善清关信息", activity);
        } else if (StringUtils.isNullOrBlank(clearanceNumber)) {
            CustomToast.showToast("请完善清关信息", activity);
        } else if (clearanceNumber.length() < 18) {
            CustomToast.showToast("请输入有效的18位身份证号码", activity);
        } else {
            return true;
        }
        return false;
    }

    public void hideKeyboard(View view) {
        try {
            // Needs a view that is attached to a window so it has a token; any exception is caught
            // and ignored.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    public void setCartFragment(FragmentCart cartFragment) {
        // Must be set before the user taps an image frame, since onClick calls startImagePicker on
        // it.
        this.cartFragment = cartFragment;
    }

    public void setFrontLocalPath(String frontLocalPath) {
        // Marks a front image for upload; btn_clearance uploads it, and a successful tag-11 reply
        // clears it.
        this.frontLocalPath = frontLocalPath;
    }

    public void setFrontImage(Bitmap bitmap) {
        // Only updates the preview and its labels; the path to upload comes from
        // setFrontLocalPath.
        positiveImage.setImageBitmap(bitmap);
        positiveCameraText.setVisibility(View.GONE);
        positiveText.setVisibility(View.VISIBLE);
    }

    public void setBackImage(Bitmap bitmap) {
        // Only updates the back preview and its labels; the path to upload comes from
        // setBackLocalPath.
        negativeImage.setImageBitmap(bitmap);
        negativeCameraText.setVisibility(View.GONE);
        negativeText.setVisibility(View.VISIBLE);
    }

    public void setBackLocalPath(String backLocalPath) {
        // Marks a back image for upload; a successful tag-12 reply clears it.
        this.backLocalPath = backLocalPath;
    }

    private void uploadImage(String path, String imageIdx, int type) {
        // imageIdx is "1" for the front and "2" for the back, sent together with the current
        // clearanceId, and type routes the reply to case 11 or 12.
        loadingView.setVisibility(View.VISIBLE);
        // 上传
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "uploadImage"), ApiEndpoints.cardParams(clearanceId, imageIdx, path), this, type);
        call.send();
    }
}
