/*
 * One payment choice with an id, a name and summary text, as held in PaymentShipBaseBean's
 * PaymentItem list.
 */
package cc.android.supu.bean;

public class PaymentBaseBean extends BaseBean {
	/**
	 * A String, not a boolean, so a caller must compare its text to decide which choice is the
	 * default; null means it was never set.
	 */
	private String IsDefault;
	private String PaymentId;
	private String PaymentName;
	private String PaymentSummary;

	public String getIsDefault() {
		return IsDefault;
	}

	public String getPaymentId() {
		return PaymentId;
	}

	public String getPaymentName() {
		return PaymentName;
	}

	public String getPaymentSummary() {
		return PaymentSummary;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}

	public void setPaymentId(String paymentId) {
		PaymentId = paymentId;
	}

	public void setPaymentName(String paymentName) {
		PaymentName = paymentName;
	}

	public void setPaymentSummary(String paymentSummary) {
		PaymentSummary = paymentSummary;
	}

}
