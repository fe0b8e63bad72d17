/*
 * Describes one invoice category: its code and display name, plus one description text for small
 * amounts and one for large amounts. All fields are plain strings with no defaults, so unset ones
 * read as null.
 */
package cc.android.supu.bean;

public class InvoiceBean extends BaseBean {
	private String description;// 小面额描述
	private String highDescription;// 大面额说明
	private String invoiceID;// 发票类别的代码
	private String invoiceName;// 发票类别的名称

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHighDescription() {
		return highDescription;
	}

	public void setHighDescription(String highDescription) {
		this.highDescription = highDescription;
	}

	public String getInvoiceID() {
		return invoiceID;
	}

	public void setInvoiceID(String invoiceID) {
		this.invoiceID = invoiceID;
	}

	public String getInvoiceName() {
		return invoiceName;
	}

	public void setInvoiceName(String invoiceName) {
		this.invoiceName = invoiceName;
	}
}
