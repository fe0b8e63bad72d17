/*
 * Holds the current order's figures during checkout: amounts and the goods count as strings,
 * seller and delivery text, a PaymentShippingBean and a list of CartTicketBean entries. Accessors
 * pass values through unchanged, and no amount is computed from another, so keeping them
 * consistent depends on whoever fills the object. Only the coupon list getter adds behaviour.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算中当前订单信息
 *
 */
public class BuyingBean extends BaseBean {

	// 总金额
	private String orderAmount;
	// 商品金额
	private String goodsAmount;

	// 优惠券信息
	private List<CartTicketBean> ticketList;

	// 优惠金额
	private String discountAmount;

	// 结算总金额
	private String clearAmount;

	// 商品总数量
	private String goodNum;

	// 商家信息
	private String sellerFlag;
	private String sellerName;
	// 配送信息
	private String deliveryID;
	private String deliveryName;
	private String deliveryDes;

	// 运费信息
	private String shipperAmount;

	// 运费承担方
	private PaymentShippingBean payment;

	public String getClearAmount() {
		return clearAmount;
	}

	public void setClearAmount(String clearAmount) {
		this.clearAmount = clearAmount;
	}

	public String getDeliveryDes() {
		return deliveryDes;
	}

	public void setDeliveryDes(String deliveryDes) {
		this.deliveryDes = deliveryDes;
	}

	public String getDeliveryID() {
		return deliveryID;
	}

	public void setDeliveryID(String deliveryID) {
		this.deliveryID = deliveryID;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * goodNum is a string here, while CartActBean keeps its goodNum as an int.
	 */
	public String getGoodNum() {
		return goodNum;
	}

	public void setGoodNum(String goodNum) {
		this.goodNum = goodNum;
	}

	public String getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(String goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getSellerFlag() {
		return sellerFlag;
	}

	public void setSellerFlag(String sellerFlag) {
		this.sellerFlag = sellerFlag;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getShipperAmount() {
		return shipperAmount;
	}

	public void setShipperAmount(String shipperAmount) {
		this.shipperAmount = shipperAmount;
	}

	/**
	 * Unlike the coupon list, this returns null until setPayment is called.
	 */
	public PaymentShippingBean getPayment() {
		return payment;
	}

	public void setPayment(PaymentShippingBean payment) {
		this.payment = payment;
	}

	/**
	 * Creates, stores and returns an empty ArrayList when none was set, so callers can iterate or
	 * add without a null check; additions persist on this object.
	 */
	public List<CartTicketBean> getTicketList() {
		if (null == ticketList) {
			ticketList = new ArrayList<CartTicketBean>();
		}
		return ticketList;
	}

	public void setTicketList(List<CartTicketBean> ticketList) {
		this.ticketList = ticketList;
	}
}
