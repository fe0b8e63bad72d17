/*
 * Bundles a shipping name, a payment item, a consignee, an invoice with a separate title,
 * clearance fields and two ID-card image strings. Each field has its own getter and setter with no
 * checks, so any of them may be null.
 */
package cc.android.supu.bean;

public class ConsigneeDefaultBean extends BaseBean {

	private String shippingName;
	private PaymentShippingItemBean payment;
	private ConsigneeBean consignee;
	private InvoiceBean invoice;
	/**
	 * invoiceTitle is separate from the InvoiceBean above; setting one does not update the other.
	 */
	private String invoiceTitle,clearanceID,clearanceName; //清关公司ID、清关公司名称
	/**
	 * Both image fields are plain strings; nothing here checks their content, and either may be
	 * null independently of the other.
	 */
	private String passportCardFaceImage;//身份证正面照片
	private String passportCardBackImage;//身份证背面照片

	public String getShippingName() {
		return shippingName;
	}

	public void setShippingName(String shippingName) {
		this.shippingName = shippingName;
	}

	public PaymentShippingItemBean getPayment() {
		return payment;
	}

	public void setPayment(PaymentShippingItemBean payment) {
		this.payment = payment;
	}

	public ConsigneeBean getConsignee() {
		return consignee;
	}

	public void setConsignee(ConsigneeBean consignee) {
		this.consignee = consignee;
	}

	public InvoiceBean getInvoice() {
		return invoice;
	}

	public void setInvoice(InvoiceBean invoice) {
		this.invoice = invoice;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public String getClearanceID() {
		return clearanceID;
	}

	public void setClearanceID(String clearanceID) {
		this.clearanceID = clearanceID;
	}

	public String getClearanceName() {
		return clearanceName;
	}

	public void setClearanceName(String clearanceName) {
		this.clearanceName = clearanceName;
	}

	public String getPassportCardFaceImage() {
		return passportCardFaceImage;
	}

	public void setPassportCardFaceImage(String passportCardFaceImage) {
		this.passportCardFaceImage = passportCardFaceImage;
	}

	public String getPassportCardBackImage() {
		return passportCardBackImage;
	}

	public void setPassportCardBackImage(String passportCardBackImage) {
		this.passportCardBackImage = passportCardBackImage;
	}

}
