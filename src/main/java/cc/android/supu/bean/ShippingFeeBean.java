/*
 * Pairs a ShippingFee String with a nested ClearanceFeesBean; the nested bean is null until
 * setClearanceFees runs, so check it before reading its fields.
 */
package cc.android.supu.bean;

public class ShippingFeeBean extends BaseBean {
	private ClearanceFeesBean ClearanceFees;
	private String ShippingFee;

	public ClearanceFeesBean getClearanceFees() {
		return ClearanceFees;
	}

	public String getShippingFee() {
		return ShippingFee;
	}

	public void setClearanceFees(ClearanceFeesBean clearanceFees) {
		ClearanceFees = clearanceFees;
	}

	public void setShippingFee(String shippingFee) {
		ShippingFee = shippingFee;
	}

}
