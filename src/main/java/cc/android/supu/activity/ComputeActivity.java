/*
 * Runs the checkout screen for the cart passed in as the `cart` extra, from showing the selected
 * goods to submitting the order. It strips unselected goods and empty shop groups, then derives
 * `sellerMode` from the seller flag, which decides whether the customs ID and invoice sections
 * show. It loads the default address, payment and invoice, and each change of address, payment or
 * ticket asks the server to reprice the cart, which replaces `cart` and redraws the totals.
 * Submitting validates the form and posts the order, then polls each returned cache key until
 * orders resolve, 80 polls pass or 3 minutes elapse. Every request passes a tag constant, and
 * `onSuccess`/`onError` route the reply by that tag.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.ComputeGoodsAdapter;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.CartSuitBean;
import cc.android.supu.bean.CartTicketBean;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.ConsigneeDefaultBean;
import cc.android.supu.bean.InvoiceBean;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderStatusBean;
import cc.android.supu.bean.PaymentShippingItemBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.TicketBean;
import cc.android.supu.bean.TicketBindingBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each `VolleyApiCall` is built with one of the tag constants and this activity as callback, so
 * every network reply comes back through `onSuccess` or `onError` with that tag.
 */
@EActivity(R.layout.activity_compute)
public class ComputeActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
	//创建订单
	private static final int CREATE_ORDER = 0x01;
	//默认地址
	private static final int DEFAULT_ADDRESS = 0x00;
	//获取购物车结算信息
	private static final int LOAD_CART_INFO = 0x02;
	//刷新订单信息
	private static final int REFRESH_ORDER_INFO = 0x03;
	//卖场模式
	private int sellerMode = 0;
	//最大查询结果次数
	private static final int MAX_QUERY_NUMBER = 80;
	//最大查询时间
	private static final int MAX_QUERY_DURATION = 3 * 60 * 1000;
	//进入地址管理页面命令
	private static final int TO_ADDRESS_MAIN = 100;
	//进入支付方式页面命令
	private static final int TO_PAYMENT_MAIN = 101;
	//进入发票页面
	private static final int TO_INVOICE_MAIN = 102;
	//进入优惠券页面
	private static final int TO_TICKET_LIST = 103;
	/**
	 * 合计
	 */
	@ViewById(R.id.compute_sumAmount)
	TextView sumAmountText;

	/**
	 * 发票信息
	 */
	@ViewById(R.id.tv_invoice)
	TextView invoiceText;

	/**
	 * 支付方式
	 */
	@ViewById(R.id.tv_payment)
	TextView paymentText;

	/**
	 * 配送方式
	 */
	@ViewById(R.id.E)
	TextView deliveryText;

	/**
	 * 收货人名称
	 */
	@ViewById(R.id.tv_username)
	TextView consigneeNameText;
	/**
	 * 电话号
	 */
	@ViewById(R.id.tv_phone_number)
	TextView phoneText;
	/**
	 * 地址
	 */
	@ViewById(R.id.tv_address)
	TextView addressText;

	/**
	 * 地址内容
	 */
	@ViewById(R.id.view_address_content)
	LinearLayout addressLayout;

	/**
	 * 清关人名
	 */
	@ViewById(R.id.et_name)
	EditText nameEdit;

	/**
	 * 清关身份证号
	 */
	@ViewById(R.id.et_num)
	EditText numEdit;

	/**
	 * 留言
	 */
	@ViewById(R.id.et_remark)
	EditText remarkEdit;

	/**
	 * 优惠金额隐藏
	 */
	@ViewById(R.id.view_preferential)
	RelativeLayout preferentialLayout;

	/**
	 * 发票编号隐藏
	 */
	@ViewById(R.id.view_invoice_num)
	RelativeLayout invoiceNumLayout;

	/**
	 * 清关费隐藏
	 */
	@ViewById(R.id.view_clearance_num)
	RelativeLayout clearanceNumLayout;

	/**
	 * 关税隐藏
	 */
	@ViewById(R.id.view_tariff_num)
	RelativeLayout tariffNumLayout;

	/**
	 * 订单列表
	 */
	@ViewById(R.id.compute_orderList)
	RecyclerView goodsList;
	/**
	 * 商品件数
	 */
	@ViewById(R.id.tv_num)
	TextView goodsCountText;

	/**
	 * 商品原价
	 */
	@ViewById(R.id.tv_compute_total)
	TextView totalText;

	/**
	 * 优惠金额
	 */
	@ViewById(R.id.tv_compute_preferential)
	TextView preferentialText;

	/**
	 * 券抵扣金额
	 */
	@ViewById(R.id.tv_compute_invoice)
	TextView invoiceAmountText;

	/**
	 * 清关费
	 */
	@ViewById(R.id.tv_compute_clearance)
	TextView clearanceText;

	/**
	 * 进口税
	 */
	@ViewById(R.id.tv_compute_tariff)
	TextView tariffText;

	/**
	 * 运费
	 */
	@ViewById(R.id.tv_compute_freight)
	TextView freightText;
	/**
	 * 清关提示
	 */
	@ViewById(R.id.view_prompt)
	LinearLayout promptLayout;

	/**
	 * 清关发票信息页面
	 */
	@ViewById(R.id.view_information)
	LinearLayout informationLayout;

	/**
	 * 发票布局
	 */
	@ViewById(R.id.view_invoice)
	RelativeLayout invoiceLayout;

	/**
	 * 优惠券标题
	 */
	@ViewById(R.id.B)
	TextView ticketNameText;

	/**
	 * 优惠券标签
	 */
	@ViewById(R.id.C)
	TextView ticketTagText;

	/**
	 * 发票抬头
	 */
	@ViewById(R.id.D)
	TextView invoiceHeadText;

	/**
	 * 优惠券隐藏
	 */
	@ViewById(R.id.ll_1)
	View ticketDivider;

	/**
	 * 布局管理器
	 */
	private LinearLayoutManager layoutManager;

	/**
	 * 订单适配器
	 */
	private ComputeGoodsAdapter goodsAdapter;

	/**
	 * 结算中心商品信息
	 */
	@Extra
	CartBean cart;

	/**
	 * 发票抬头
	 */
	private String invoiceTitle;

	/**
	 * 结算中心地址信息
	 */
	private ConsigneeBean consignee;

	/**
	 * 支付信息
	 */
	private PaymentShippingItemBean payment;

	/**
	 * 配送方式
	 */
	private String shippingName;

	/**
	 * 发票信息
	 */
	private InvoiceBean invoice;

	/**
	 * 优惠券
	 */
	private TicketBean ticket;

	/**
	 * 清关人名
	 */
	private String customsName;

	/**
	 * 清关身份证号码
	 */
	private String customsId;

	/**
	 * 用户留言
	 */
	private String remark;

	/**
	 * 加载对话框
	 */
	private LoadingDialog loadingDialog;

	/**
	 * 提交订单对话框
	 */
	private LoadingDialog submitDialog;

	/**
	 * 提交后返回的订单的缓存ID
	 */
	private List<String> cacheKeys;

	/**
	 * 订单轮询结果中的订单信息
	 */
	private List<OrderBean> orders;

	/**
	 * 优惠券列表
	 */
	private List<CartTicketBean> cartTickets;

	/**
	 * 查询索引
	 */
	private int queryIndex;

	/**
	 * 查询次数
	 */
	private int pollCount;

	/**
	 * 查询起始时间
	 */
	private long pollStartTime;
	/**
	 * 延时查询任务处理类
	 */
	private Handler resultHandler = new ComputeMessageHandler(this);
	/**
	 * Order matters: `setupViews` creates `loadingDialog`, which must exist before
	 * `loadDefaultConsignee` sends the request whose reply dismisses it.
	 */
	@AfterViews
	void init() {
		// When the `cart` extra is null this does nothing, and the goods list and prices stay
		// empty until a repriced cart arrives through `LOAD_CART_INFO`.
		filterSelectedGoods();
		setupViews();
		loadDefaultConsignee();
	}
	private void setupViews() {
		promptLayout.setVisibility(View.GONE);
		slideEnabled = false;
		layoutManager = new LinearLayoutManager(this);
		// Goods are shown as a horizontal strip.
		layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
		goodsList.setLayoutManager(layoutManager);
		loadingDialog = new LoadingDialog(this);
		submitDialog = new LoadingDialog(this);
		//获取默认地址信息
		loadingDialog.setMessage("获取默认收货地址...");
		// Stays up until the `DEFAULT_ADDRESS` reply arrives in either `onSuccess` or `onError`.
		loadingDialog.show();
		//留言输入框回车键事件处理
		remarkEdit.setOnEditorActionListener(new ComputeEditorActionListener(this));
	}

	/**
	 * `sellerMode` maps to section visibility: 0 shows customs info and invoice, 1 shows only
	 * invoice, 2 shows only customs info and also hides the ticket divider, 3 hides all three. A
	 * new adapter is built from the current `cart` on every call, so the list always reflects the
	 * latest filtered cart.
	 */
	private void updateViewState() {
		switch (sellerMode) {
			case 0:
				informationLayout.setVisibility(View.VISIBLE);
				invoiceLayout.setVisibility(View.VISIBLE);
				ticketDivider.setVisibility(View.VISIBLE);
				break;
			case 1:
				informationLayout.setVisibility(View.GONE);
				invoiceLayout.setVisibility(View.VISIBLE);
				ticketDivider.setVisibility(View.VISIBLE);
				break;
			case 2:
				informationLayout.setVisibility(View.VISIBLE);
				invoiceLayout.setVisibility(View.GONE);
				ticketDivider.setVisibility(View.GONE);
				break;
			case 3:
				informationLayout.setVisibility(View.GONE);
				invoiceLayout.setVisibility(View.GONE);
				ticketDivider.setVisibility(View.GONE);
				break;
		}

		//Init data
		goodsAdapter = new ComputeGoodsAdapter(cart, this);
		goodsList.setAdapter(goodsAdapter);
		updatePriceInfo();
	}
	/**
	 * 更新商品价格信息
	 */
	private void updatePriceInfo() {
		//更新 "共***件"
		goodsCountText.setText("共" + goodsAdapter.getTotalCount() + "件");
		//更新清关费用
		if (!StringUtils.isNullOrBlank(cart.getClearanceAmount()) && Double.valueOf(cart.getClearanceAmount()) > 0) {
			// Char plus String concatenates, giving for example "+" followed by the formatted fee.
			// The amount must parse as a number for `Double.valueOf` above; a zero or blank amount
			// hides the row.
			clearanceText.setText('+' + MoneyFormat.formatPrice(cart.getClearanceAmount()));
			clearanceNumLayout.setVisibility(View.VISIBLE);
		} else {
			clearanceNumLayout.setVisibility(View.GONE);
		}

		//更新关税
		if (!StringUtils.isNullOrBlank(cart.getTariffAmount()) && Double.valueOf(cart.getTariffAmount()) > 0) {
			tariffText.setText('+' + MoneyFormat.formatPrice(cart.getTariffAmount()));
			tariffNumLayout.setVisibility(View.VISIBLE);
		} else {
			tariffNumLayout.setVisibility(View.GONE);
		}

		//更新优惠金额
		if (!StringUtils.isNullOrBlank(cart.getDiscountAmount()) && Double.valueOf(cart.getDiscountAmount()) > 0) {
			preferentialText.setText('-' + MoneyFormat.formatPrice(cart.getDiscountAmount()));
			preferentialLayout.setVisibility(View.VISIBLE);
		} else {
			preferentialLayout.setVisibility(View.GONE);
		}

		//更新运费
		if (StringUtils.isNullOrBlank(cart.getShippingFreight())) {
			// A blank freight is shown as a zero charge rather than hiding the row.
			freightText.setText('+' + MoneyFormat.formatPrice("0"));
		} else {
			freightText.setText('+' + MoneyFormat.formatPrice(cart.getShippingFreight()));
		}

		//更新配送方式
		deliveryText.setText(cart.getDeliveryDes());

		//更新发票编号
		invoiceNumLayout.setVisibility(View.GONE);

		//更新合计
		sumAmountText.setText(MoneyFormat.formatPrice(cart.getSumAmount()));
		totalText.setText(MoneyFormat.formatPrice(cart.getOriginalAmount()));
		sumAmountText.setText("应付款:" + MoneyFormat.formatPrice(cart.getSumAmount()));
		// Tickets are re-read from the cart on every price update, so any name set earlier on the
		// ticket label is overwritten here.
		updateTicketInfo();
	}
	/**
	 * 更新优惠券信息
	 */
	private void updateTicketInfo() {

		//得到优惠券列表

		cartTickets = new ArrayList<CartTicketBean>();

		// Gathers tickets from all shop groups, skipping groups whose ticket list is null.
		for (int i = 0; i < cart.getCartList().size(); i++) {
			if (cart.getCartList().get(i).getTicketList() != null) {
				cartTickets.addAll(cart.getCartList().get(i).getTicketList());
			}
		}
		//更新优惠券标题为列表中的第一项
		if (cartTickets.size() > 0) {
			// Only the first ticket in the combined list is shown.
			TicketBindingBean binding = cartTickets.get(0).getBinding();

			// Types 0 to 5 each build a prefix for the name. Any other type leaves the name text
			// as it was but still shows the tag.
			switch (binding.getTicketType()) {
				case 0:
					//代金券
					ticketNameText.setText('(' + MoneyFormat.formatWithPattern(binding.getDisAmount(), "¥0") + ')' + binding.getTicketName());
					invoiceNumLayout.setVisibility(View.GONE);
					// Only the voucher type writes a deduction amount. Other types leave
					// `invoiceAmountText` as it was.
					invoiceAmountText.setText('-' + MoneyFormat.formatPrice(binding.getDisAmount()));
					break;
				case 1:
					//折扣券
					ticketNameText.setText("(" + binding.getDiscount() + "折)" + binding.getTicketName());
					invoiceNumLayout.setVisibility(View.GONE);
					break;
				case 2:
					//赠品
					ticketNameText.setText('(' + "赠品" + ')' + binding.getTicketName());
					invoiceNumLayout.setVisibility(View.GONE);
					break;
				case 3:
					//积分券
					ticketNameText.setText("(" + binding.getPoint() + "积分)" + binding.getTicketName());
					invoiceNumLayout.setVisibility(View.GONE);
					break;
				case 4:
					//现金券
					invoiceNumLayout.setVisibility(View.GONE);
					ticketNameText.setText('(' + MoneyFormat.formatWithPattern(binding.getCashAmount(), "¥0") + ')' + binding.getTicketName());
					break;
				case 5:
					//运费券
					if (Double.valueOf(binding.getShippingFee()) >= 1000) {
						ticketNameText.setText("免运费" + binding.getTicketName());
					} else {
						ticketNameText.setText("(" + binding.getShippingFee() + "元运费)" + binding.getTicketName());
					}
					invoiceNumLayout.setVisibility(View.GONE);
					break;
			}
			ticketTagText.setVisibility(View.VISIBLE);
		} else {
			ticketNameText.setText("");
			ticketTagText.setVisibility(View.GONE);
			invoiceNumLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 读取默认收货地址，配送及支付方式
	 */
	private void loadDefaultConsignee() {
		// The reply arrives tagged `DEFAULT_ADDRESS` and fills `consignee`, `payment`,
		// `shippingName` and `invoice`.
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("memberAddress/", "getDefaultConsignee"), this, DEFAULT_ADDRESS).send();
	}
	/**
	 * 提交订单
	 */
	final void submitOrder() {
		// The dialog cannot be cancelled, so it stays up through the whole polling phase until
		// `checkOrderResult` or a failure dismisses it. This needs non-null `payment` and
		// `consignee`, which `validateInput` checks on the submit click.
		submitDialog.setMessage("提交订单...");
		submitDialog.setCancelable(false);
		submitDialog.setCanceledOnTouchOutside(false);
		submitDialog.show();

		//提交创建订单
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "submit"), ApiEndpoints
				.paymentOrderParams(payment.getId(), customsName, customsId
						, remark, invoice == null ? "0" : invoice.getInvoiceID(), invoiceTitle
						, invoice == null ? "" : invoice.getInvoiceName(), ticket == null ? "" : ticket.getTicketCode()
						, "", consignee.getConsigneeID(), "", ""), true, this, CREATE_ORDER).send();

	}
	/**
	 * 查询订单状态,轮询方案
	 *
	 * @param cacheKey 订单缓存Key
	 */
	private void queryOrderStatus(String cacheKey) {
		// One request handles one cache key. Its reply is tagged `REFRESH_ORDER_INFO`.
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getOrderStatusByCache"), ApiEndpoints
				.orderCodeOnlyParams(cacheKey), this, REFRESH_ORDER_INFO).send();
	}
	/**
	 * 显示订单检查结果
	 *
	 * @param message 无订单结果时的提示信息
	 */
	void checkOrderResult(String message) {
		// Stops polling once 80 polls are reached or more than 180000 ms have passed since submit,
		// then opens order detail for one found order, the order list for several, or a timeout
		// toast for none. Otherwise it counts a poll and either finishes the same way (showing
		// `message` only when no order was found) once every key is handled, or queries the key at
		// `queryIndex`. Example: keys [a, b], a resolves, b fails, so `queryIndex` reaches 2 and
		// the single order opens in detail.
		if (pollCount >= MAX_QUERY_NUMBER || System.currentTimeMillis() - pollStartTime > MAX_QUERY_DURATION) {
			submitDialog.dismiss();
			if (orders.size() == 0) {
				CustomToast.showToast("请求超时", this);
			} else if (orders.size() == 1) {
				OrderDetailActivity_
						.intent(getActivity())
						.orderCode(String.valueOf(orders.get(0).getOrderCode()))
						.start();
				finish();
			} else {
				OrderListActivity_
						.intent(getActivity())
						.orders(orders)
						.start();
				finish();
			}
		} else {
			pollCount++;
			if (queryIndex >= cacheKeys.size()) {
				submitDialog.dismiss();
				if (orders.size() == 0) {
					CustomToast.showToast(message, this);
				} else if (orders.size() == 1) {
					OrderDetailActivity_
							.intent(getActivity())
							.orderCode(String.valueOf(orders.get(0).getOrderCode()))
							.start();
					finish();
				} else {
					OrderListActivity_
							.intent(getActivity())
							.orders(orders)
							.start();
					finish();
				}
			} else {
				queryOrderStatus(cacheKeys.get(queryIndex));
			}
		}
	}
	/**
	 * 结算中心请求结果处理
	 *
	 * @param response 返回Json数据包
	 * @param tag      处理方式号,用来区别不同的请求
	 */
	@Override
	public void onSuccess(JSONObject response, int tag) {
		switch (tag) {
			// A `retCode` of "0" means success for every tag handled here.
			case DEFAULT_ADDRESS:
				//获取默认地址处理
				loadingDialog.dismiss();
				ResultSingleBean defaultConsigneeResultBean = (ResultSingleBean) ResponseParser.parseByType(response, 26);
				if ("0".equals(defaultConsigneeResultBean.getRetCode())) {
					ConsigneeDefaultBean defaultConsignee = (ConsigneeDefaultBean) defaultConsigneeResultBean.getRetObj();

					consignee = defaultConsignee.getConsignee();
					payment = defaultConsignee.getPayment();
					shippingName = defaultConsignee.getShippingName();
					invoice = defaultConsignee.getInvoice();

					updateConsigneeInfo();
					// `updatePaymentInfo` may call `loadOrderInfo`, which reads
					// `consignee.getAreaID()`, so it runs only with an address.
					// `updateConsigneeInfo` has already requested a reload, so this can send a
					// second one.
					if (consignee != null) {
						updatePaymentInfo();
					}

					if (!StringUtils.isNullOrBlank(defaultConsignee.getClearanceID())) {
						numEdit.setText(defaultConsignee.getClearanceID());
					}

					if (!StringUtils.isNullOrBlank(defaultConsignee.getClearanceName())) {
						nameEdit.setText(defaultConsignee.getClearanceName());
					}

					if (invoice != null) {
						// A blank default title falls back to "个人".
						invoiceTitle = StringUtils.isNullOrBlank(defaultConsignee.getInvoiceTitle()) ? "个人" : defaultConsignee.getInvoiceTitle();
						updateInvoiceInfo();
					}
				} else {
					CustomToast.showToast(defaultConsigneeResultBean.getRetMessage(), this);
				}
				break;
			case CREATE_ORDER:
				//提交订单处理
				ResultBean resultBean = ResponseParser.parseByType(response, 0);
				if ("0".equals(resultBean.getRetCode())) {
					// The response data is a JSON list of cache keys, one per order created. The
					// poll state is reset here before the first query.
					cacheKeys = new Gson().fromJson(resultBean.getData(), new ComputeStringListTypeToken(this).getType());
					orders = new ArrayList<OrderBean>();
					queryIndex = 0;
					pollStartTime = System.currentTimeMillis();
					pollCount = 0;
					// With an empty key list, this call ends right away with no orders.
					checkOrderResult("");
				} else {
					submitDialog.dismiss();
					CustomToast.showToast(resultBean.getRetMessage(), getActivity());
				}
				break;
			case REFRESH_ORDER_INFO:
				ResultSingleBean orderStatusResultBean = (ResultSingleBean) ResponseParser.parseByType(response, 30);
				if (orderStatusResultBean.getRetCode().equals("0")) {
					OrderStatusBean orderStatus = (OrderStatusBean) orderStatusResultBean.getRetObj();
					// Result 0 keeps `queryIndex` unchanged and posts message 0 to `resultHandler`
					// after 2000 ms. Result 2 skips the key without adding an order. Any other
					// result stores the returned order, and a failed `retCode` also advances to
					// the next key.
					if (orderStatus.getResultCode() == 0) { //等待
						resultHandler.sendEmptyMessageDelayed(0, 2000);
					} else if (orderStatus.getResultCode() == 2) {
						queryIndex++;
						checkOrderResult(orderStatusResultBean.getRetMessage());
					} else {
						orders.add(orderStatus.getOrder());
						queryIndex++;
						checkOrderResult(orderStatusResultBean.getRetMessage());
					}
				} else {
					//查询失败
					queryIndex++;
					checkOrderResult(orderStatusResultBean.getRetMessage());
				}
				break;
			case LOAD_CART_INFO:
				//购物车请求处理
				loadingDialog.dismiss();
				ResultSingleBean cartResultBean = (ResultSingleBean) ResponseParser.parseByType(response, 24);
				if (cartResultBean.getRetCode().equals("0")) {
					// The server's repriced cart replaces the local one. A null cart means nothing
					// is left to settle, so the screen closes.
					cart = (CartBean) cartResultBean.getRetObj();
					if (cart == null) {
						CustomToast.showToast("购物车中暂无选中可结算的商品", getActivity());
						finishAsync();
					} else {
						// Re-filters the new cart, which also recomputes `sellerMode` and the
						// section visibility.
						filterSelectedGoods();
						goodsAdapter = new ComputeGoodsAdapter(cart, this);
						goodsList.setAdapter(goodsAdapter);
						goodsCountText.setText("共" + goodsAdapter.getTotalCount() + "件");
						updatePriceInfo();
					}
				} else {
					CustomToast.showToast(cartResultBean.getRetMessage(), getActivity());
				}
				break;
		}
	}
	/**
	 * 结算中心请求错误处理
	 *
	 * @param errorText 错误信息提示文字
	 * @param tag       处理方式号,用来区别不同的请求
	 */
	@Override
	public void onError(String errorText, int tag) {
		// A network error during polling is treated like a failed key: the next key is tried. A
		// failed cart reload only closes the dialog and keeps the old prices.
		switch (tag) {
			case CREATE_ORDER:
				submitDialog.dismiss();
				CustomToast.showToast(errorText, getActivity());
				break;
			case REFRESH_ORDER_INFO:
				queryIndex++;
				checkOrderResult(errorText);
				break;
			case DEFAULT_ADDRESS:
				loadingDialog.dismiss();
				CustomToast.showToast(errorText, getActivity());
				break;
			case LOAD_CART_INFO:
				loadingDialog.dismiss();
				break;
		}
	}
	@Click({R.id.view_address, R.id.compute_submit, R.id.view_payment, R.id.view_invoice, R.id.view_ticket, R.id.tv_cancel, R.id.tv_order_number})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_address:
				//切换到修改收货地址页
				AddressActivity_.intent(this).type(0).startForResult(TO_ADDRESS_MAIN);
				break;
			case R.id.compute_submit:
				if (validateInput()) {
					// Index 3 of the seller flag set means the clearance agreement dialog is shown
					// instead of submitting straight away.
					if (checkFlag3(cart.getSellerFlag())) {
						//提示清关信息确认对话框
						showClearanceDialog();
					} else {
						submitOrder();
					}
				}
				break;
			case R.id.view_payment:
				// The payment, invoice and ticket screens all need an address, since their data
				// depends on it; the ticket screen also needs a payment.
				if (consignee == null) {
					CustomToast.showToast("请选择收货地址!", this);
				} else {
					PaymentActivity_.intent(this)
							.payment(payment)
							.areaId(consignee.getAreaID())
							.startForResult(TO_PAYMENT_MAIN);
				}
				break;
			case R.id.view_invoice:
				if (consignee == null) {
					CustomToast.showToast("请选择收货地址!", this);
				} else {
					InvoiceEditActivity_
							.intent(this)
							.invoice(invoice)
							.title(StringUtils.isNullOrBlank(invoiceTitle) ? consignee.getConsignee() : invoiceTitle)
							.startForResult(TO_INVOICE_MAIN);
				}
				break;
			case R.id.view_ticket:
				if (consignee == null) {
					CustomToast.showToast("请选择收货地址!", this);
				} else if (payment == null) {
					CustomToast.showToast("请选择支付方式!", this);
				} else {
					TicketActivity_
							.intent(this)
							.type(1)
							.startForResult(TO_TICKET_LIST);
				}
				break;
			case R.id.tv_cancel:
				// Clears the ticket and, when an address is set, reloads, so the totals are recalculated without it.
				ticket = null;
				if (consignee != null) {
					loadOrderInfo();
				}
				break;
			case R.id.tv_order_number:
				ComputeGoodsActivity_.intent(this).cart(cart).start();
				break;
		}
	}
	@OnActivityResult(TO_ADDRESS_MAIN)
	void onAddressResult(int resultCode, Intent retIntent) {
		//收货地址信息的更新返回
		if (resultCode == RESULT_OK) {
			if (consignee != null) {

				// A different consignee ID clears the payment, because payment options are picked
				// with the area ID passed to `PaymentActivity_`. Keeping the same address keeps
				// the payment.
				if (!consignee.getConsigneeID().equals(((ConsigneeBean) retIntent.getExtras().get("consignee")).getConsigneeID())) {
					payment = null;
					paymentText.setText("");
					resetPayment();
				}

				consignee = (ConsigneeBean) retIntent.getExtras().get("consignee");
			} else {
				consignee = (ConsigneeBean) retIntent.getExtras().get("consignee");
				if (consignee != null) {
					// On the first address choice, the invoice title defaults to the consignee's
					// name.
					invoiceTitle = consignee.getConsignee();

					payment = null;
					paymentText.setText("");
					resetPayment();
					updateInvoiceInfo();
				}
			}

			// When `consignee` is non-null, this also reprices the cart through `loadOrderInfo`.
			updateConsigneeInfo();
		}
	}
	/**
	 * 重置订单运费及配送方式
	 */
	private void resetPayment() {
		freightText.setText(MoneyFormat.formatPrice("0"));
		deliveryText.setText("");

		if (cart != null) {
			double totalMoney = MoneyFormat.parseDoubleSafe(cart.getSumAmount()) - MoneyFormat.parseDoubleSafe(cart.getShippingFreight());
			cart.setSumAmount(totalMoney + "");
			cart.setShippingFreight("0");
			for (CartListBean cartListBean : cart.getCartList()) {
				if (cartListBean != null) {
					cartListBean.setShippingFreight("0");
				}
			}
			updatePriceInfo();
		}
	}
	@OnActivityResult(TO_PAYMENT_MAIN)
	void onPaymentResult(int resultCode, Intent retIntent) {
		//更新支付及配送方式信息
		if (resultCode == RESULT_OK) {
			// The payment screen returns the payment under "pay" and the shipping name under
			// "ship".
			payment = (PaymentShippingItemBean) retIntent.getExtras().get("pay");
			shippingName = retIntent.getExtras().getString("ship");
			updatePaymentInfo();
		}
	}
	@OnActivityResult(TO_INVOICE_MAIN)
	void onInvoiceResult(int resultCode, Intent retIntent) {
		//更新发票信息
		if (resultCode == RESULT_OK) {
			invoiceTitle = String.valueOf(retIntent.getExtras().get("title"));
			invoice = (InvoiceBean) retIntent.getExtras().get("invoice");
			updateInvoiceInfo();
		}
	}
	@OnActivityResult(TO_TICKET_LIST)
	void onTicketResult(int resultCode, Intent retIntent) {
		if (resultCode == RESULT_OK) {
			ticket = (TicketBean) retIntent.getExtras().get("ticket");
			// This name is temporary: the reload below runs `updateTicketInfo`, which rewrites the
			// label from the repriced cart's ticket list.
			ticketNameText.setText(ticket.getBinding().getTicketName());
			ticketTagText.setVisibility(View.VISIBLE);
			loadOrderInfo();
		}
	}
	/**
	 * 更新收货人信息
	 */
	private void updateConsigneeInfo() {
		// Mobile is preferred over landline. If both are blank, the phone label keeps its previous
		// text.
		if (consignee != null) {
			consigneeNameText.setText(consignee.getConsignee());

			if (!StringUtils.isNullOrBlank(consignee.getMobile())) {
				phoneText.setText(consignee.getMobile());
			} else if (!StringUtils.isNullOrBlank(consignee.getTel())) {
				phoneText.setText(consignee.getTel());
			}
			addressText.setText(consignee.getProvinceName() + " " + consignee.getCityName() + " " + consignee.getAreaName() + " " + consignee.getAddress());
			addressLayout.setVisibility(View.VISIBLE);
			// Each address set here reprices the cart for that address's area.
			loadOrderInfo();
		} else {
			consigneeNameText.setText("");
			phoneText.setText("");
			addressText.setText("");
		}
	}
	/**
	 * 更新支付方式信息
	 */
	private void updatePaymentInfo() {
		// The payment label needs both a payment and a shipping name; otherwise a prompt is shown
		// in gray, with the night color when the theme flag is set.
		if (payment != null && !StringUtils.isNullOrBlank(shippingName)) {
			paymentText.setText(payment.getPaymentName());
			loadOrderInfo();
		} else {
			paymentText.setText("请选择支付及配送方式");
			if (AppPrefs.getInstance().isThemeSupported()) {
				paymentText.setTextColor(getResources().getColor(R.color.textColor_gray_night));
			} else {
				paymentText.setTextColor(getResources().getColor(R.color.textColor_gray));
			}
		}
	}
	/**
	 * 请求订单信息更新
	 */
	private void loadOrderInfo() {
		// This reuses `loadingDialog`, which the `LOAD_CART_INFO` reply dismisses. `consignee`
		// must be non-null here.
		loadingDialog.setMessage("获取订单信息...");
		loadingDialog.show();
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getSelectedShopTrolleyList"),
				buildOrderParams(consignee.getAreaID(), ticket == null ? "" : ticket.getTicketCode(), payment == null ? "" : payment.getId()), this
				, LOAD_CART_INFO).send();
	}
	/**
	 * 生成订单参数
	 *
	 * @param areaId     地址ID
	 * @param ticketCode 券ID
	 * @param payStyle   选择支付或者配送方式参数
	 * @return json格式参数
	 */
	private String buildOrderParams(String areaId, String ticketCode, String payStyle) {
		// Example result: {"areaId":"12","payStyle":"3","ticketCodeList":["T1"]}. The ticket list
		// is left out when the code is blank, and an empty string is returned if building fails.
		JSONObject params = new JSONObject();
		try {
			params.put("areaId", areaId);
			params.put("payStyle", payStyle);
			if (!StringUtils.isNullOrBlank(ticketCode)) {
				JSONArray ticketCodeList = new JSONArray();
				ticketCodeList.put(ticketCode);
				params.put("ticketCodeList", ticketCodeList);
			}
			ScreenUtils.log("demoshop", params.toString());
			return params.toString();
		} catch (Exception e) {

		}
		return "";
	}
	/**
	 * 更新发票信息
	 */
	private void updateInvoiceInfo() {
		if (invoice != null) {
			// The header always shows the invoice name in parentheses. With a null invoice, no
			// invoice text changes.
			invoiceHeadText.setText('(' + invoice.getInvoiceName() + ')');
			//发票ID为0时显示发票名称，否则显示发票抬头
			if (invoice.getInvoiceID().equals("0")) {
				invoiceHeadText.setText('(' + invoice.getInvoiceName() + ')');
				invoiceText.setText(invoice.getInvoiceName());
			} else if (!StringUtils.isNullOrBlank(invoiceTitle)) {
				invoiceText.setText(invoiceTitle);
			}
		}
	}
	private boolean validateInput() {
		// The trimmed inputs are stored in fields here because `submitOrder` reads them from those
		// fields.
		customsName = nameEdit.getText().toString().trim();
		customsId = numEdit.getText().toString().trim();
		remark = remarkEdit.getText().toString().trim();

		if (consignee == null) {
			CustomToast.showToast("请选择收货地址", this);
		} else if (payment == null) {
			CustomToast.showToast("请选择支付方式", this);
		} else if (invoice == null && sellerMode != 2 && sellerMode != 3) {
			CustomToast.showToast("请选择发票信息", this);
		} else if (remark.length() > 40) {
			CustomToast.showToast("留言信息不能超过40个字符", this);
		} else if (sellerMode != 1 && sellerMode != 3) {
			if (StringUtils.isNullOrBlank(customsName)) {
				CustomToast.showToast("请完善清关信息", this);
			} else if (StringUtils.isNullOrBlank(customsId)) {
				CustomToast.showToast("请完善清关信息", this);
			} else if (customsId.length() < 18) {
				CustomToast.showToast("请输入有效的18位身份证号码", this);
			} else {
				return true;
			}
		} else {
			return true;
		}

		return false;
	}
	/**
	 * 过滤出选中的商品
	 */
	private void filterSelectedGoods() {
		if (cart != null) {
			for (int i = 0; i < cart.getCartList().size(); i++) {
				CartListBean cartListBean = cart.getCartList().get(i);
				if (cartListBean.getGoodsList() != null) {
					// Unselected items are collected first and removed afterwards, so the index
					// loop never runs over a list that is shrinking.
					List<CartGoodsBean> cancel = new ArrayList<>();
					for (int j = 0; j < cartListBean.getGoodsList().size(); j++) {
						CartGoodsBean goodsBean = cartListBean.getGoodsList().get(j);
						if (!goodsBean.isSelected()) {
							cancel.add(cartListBean.getGoodsList().get(j));
						}
					}
					cart.getCartList().get(i).getGoodsList().removeAll(cancel);
				}

				if (cartListBean.getSuitList() != null) {
					List<CartSuitBean> cancel = new ArrayList<>();
					for (int j = 0; j < cartListBean.getSuitList().size(); j++) {
						// A suit counts as selected according to its first goods item only.
						CartGoodsBean goodsBean = cartListBean.getSuitList().get(j).getSuitGoods().get(0);
						if (!goodsBean.isSelected()) {
							cancel.add(cartListBean.getSuitList().get(j));
						}
					}
					cart.getCartList().get(i).getSuitList().removeAll(cancel);
				}
			}

			CartBean cartContent = cart;
			List<CartListBean> cancel = new ArrayList<>();
			for (int i = 0; i < cartContent.getCartList().size(); i++) {
				CartListBean cartListBean = cartContent.getCartList().get(i);
				// A shop group with neither goods nor suits left is dropped.
				if ((cartListBean.getGoodsList() == null || cartListBean.getGoodsList().size() == 0) && (cartListBean.getSuitList() == null
						|| cartListBean.getSuitList().size() == 0)) {
					cancel.add(cartListBean);
				}
			}

			cart.getCartList().removeAll(cancel);

			boolean needIdCheck = checkFlag3(cart.getSellerFlag());
			boolean hasTax = checkFlag4(cart.getSellerFlag());

			// Index 3 set with index 4 set gives mode 0, index 3 alone gives 2, index 4 alone
			// gives 1, and neither gives 3. Example: "00011" gives mode 0, and "0001" gives mode 2
			// because a 4-character flag has no index 4.
			if (needIdCheck && hasTax) {
				sellerMode = 0;
			} else if (!hasTax && needIdCheck) {
				sellerMode = 2;
			} else if (hasTax && !needIdCheck) {
				sellerMode = 1;
			} else {
				sellerMode = 3;
			}
			updateViewState();
		}

	}
	private boolean checkFlag3(String sellerFlag) {
		// True only for a flag with at least 4 characters whose character at index 3 is not '0'.
		// For example, "0001" gives true and "0000" gives false.
		return !StringUtils.isNullOrBlank(sellerFlag) && sellerFlag.length() >= 4 && !"0".equals(String.valueOf(sellerFlag.toCharArray()[3]));
	}

	private boolean checkFlag4(String sellerFlag) {
		// Same test as `checkFlag3`, but on index 4, so the flag needs at least 5 characters.
		return !StringUtils.isNullOrBlank(sellerFlag) && sellerFlag.length() >= 5 && !"0".equals(String.valueOf(sellerFlag.toCharArray()[4]));
	}
	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of leaving checkout directly.
		showExitDialog();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar home button goes through the same confirmation as Back.
				showExitDialog();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * 退出结算确认框
	 */
	private void showExitDialog() {
		// The night-theme variant also sets the content and background colors. Each theme uses its
		// own callback class.
		if (AppPrefs.getInstance().isThemeSupported()) {
			new MaterialDialog.Builder(this)
					.title("提示")
					.titleColor(getResources().getColor(R.color.textColor_red_night))
					.content("是否退出结算中心？")
					.contentColor(getColorCompat(R.color.textColor_default_night))
					.positiveText("确定")
					.negativeText("取消")
					.backgroundColor(getColorCompat(R.color.allBackground_white_night))
					.positiveColorRes(R.color.textColor_red_night)
					.negativeColorRes(R.color.textColor_red_night)
					.callback(new ComputeExitDialogCallback(this))
					.show();
		} else {
			new MaterialDialog.Builder(this)
					.title("提示")
					.titleColor(getResources().getColor(R.color.textColor_red))
					.content("是否退出结算中心？")
					.positiveText("确定")
					.negativeText("取消")
					.positiveColorRes(R.color.textColor_red)
					.negativeColorRes(R.color.textColor_red)
					.callback(new ComputeExitDialogDayCallback(this))
					.show();
		}
	}

	/**
	 * Shown before submitting when index 3 of the seller flag is set. Its buttons are handled by
	 * the callback classes attached below.
	 */
	private void showClearanceDialog() {
		if (AppPrefs.getInstance().isThemeSupported()) {
			new MaterialDialog.Builder(this)
					.title("提示")
					.titleColor(getResources().getColor(R.color.textColor_red_night))
					.content(R.string.prompt_clearance_agreement)
					.contentColor(getColorCompat(R.color.textColor_default_night))
					.positiveText("同意")
					.negativeText("不同意")
					.backgroundColor(getColorCompat(R.color.allBackground_white_night))
					.positiveColorRes(R.color.textColor_red_night)
					.negativeColorRes(R.color.textColor_gray_night)
					.callback(new ComputeConfirmDialogCallback(this))
					.show();
		} else {
			new MaterialDialog.Builder(this)
					.title("提示")
					.titleColor(getResources().getColor(R.color.textColor_red))
					.content(R.string.prompt_clearance_agreement)
					.positiveText("同意")
					.negativeText("不同意")
					.positiveColorRes(R.color.textColor_red)
					.negativeColorRes(R.color.textColor_gray)
					.callback(new ComputeDialogCallback(this))
					.show();
		}
	}
	@Background
	void finishAsync() {
		finish();
	}
}
