/*
 * Ties one delivery name to the list of payment options allowed for it; the getter returns that
 * same list, not a copy, and returns null until setPaymentStyle runs.
 */
package cc.android.supu.bean;

import java.util.List;

public class PaymentShippingBean extends BaseBean {

	/**
	 * 配送方式
	 */
	private String deliveryName;
	/**
	 * 可用支付方式
	 */
	private List<PaymentShippingItemBean> paymentStyle;

	public String getDeliveryName() {
		return deliveryName;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public List<PaymentShippingItemBean> getPaymentStyle() {
		return paymentStyle;
	}

	public void setPaymentStyle(List<PaymentShippingItemBean> paymentStyle) {
		this.paymentStyle = paymentStyle;
	}
}
