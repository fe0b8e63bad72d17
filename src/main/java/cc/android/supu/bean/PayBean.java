/*
 * Groups PayBaseBean entries under a Name and an int Type; Type reads as 0 until setType runs, and
 * Payment is null until it is set.
 */
package cc.android.supu.bean;

import java.util.List;

public class PayBean extends BaseBean {
	private String Name;
	private List<PayBaseBean> Payment;
	private int Type;

	public String getName() {
		return Name;
	}

	public List<PayBaseBean> getPayment() {
		return Payment;
	}

	public int getType() {
		return Type;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPayment(List<PayBaseBean> payment) {
		Payment = payment;
	}

	public void setType(int type) {
		Type = type;
	}

}
