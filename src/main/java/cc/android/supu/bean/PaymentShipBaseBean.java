/*
 * Pairs a ShipName with the list of PaymentBaseBean choices under it; the list is stored and
 * returned by reference and is null until set.
 */
package cc.android.supu.bean;

import java.util.List;

public class PaymentShipBaseBean extends BaseBean {
	private List<PaymentBaseBean> PaymentItem;
	private String ShipName;

	public List<PaymentBaseBean> getPaymentItem() {
		return PaymentItem;
	}

	public String getShipName() {
		return ShipName;
	}

	public void setPaymentItem(List<PaymentBaseBean> paymentItem) {
		PaymentItem = paymentItem;
	}

	public void setShipName(String shipName) {
		ShipName = shipName;
	}

}
