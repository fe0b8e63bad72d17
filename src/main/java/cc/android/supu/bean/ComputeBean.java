/*
 * Bundles four other beans (consignee, default invoice, payment and shipping) into one object with
 * no logic of its own.
 */
package cc.android.supu.bean;

public class ComputeBean extends BaseBean {
	
	/**
	 * Each field holds the reference it was given and starts null, so a caller must check for null
	 * before reaching into any of them.
	 */
	private ConsigneeBean Consignee;
	private InvoiceBean DefaultInvoice;
	
	private PaymentBean Payment;
	
	private ShippingBean Shipping;

	public ConsigneeBean getConsignee() {
		return Consignee;
	}

	public InvoiceBean getDefaultInvoice() {
		return DefaultInvoice;
	}

	public PaymentBean getPayment() {
		return Payment;
	}

	public ShippingBean getShipping() {
		return Shipping;
	}

	public void setConsignee(ConsigneeBean consignee) {
		Consignee = consignee;
	}

	public void setDefaultInvoice(InvoiceBean defaultInvoice) {
		DefaultInvoice = defaultInvoice;
	}

	public void setPayment(PaymentBean payment) {
		Payment = payment;
	}

	public void setShipping(ShippingBean shipping) {
		Shipping = shipping;
	}

	

}
