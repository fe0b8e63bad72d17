/*
 * Carries an order code and a view URL string for an invoice message.
 */
package cc.android.supu.bean;

public class MessageInvoiceBean extends BaseBean {
	private String orderCode;
	private String viewUrl;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getViewUrl() {
		return viewUrl;
	}

	public void setViewUrl(String viewUrl) {
		this.viewUrl = viewUrl;
	}
}
