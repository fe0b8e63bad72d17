/*
 * Pairs an order string with a list of ProcessBean. The setter keeps the caller's list, and the
 * getter returns that same list.
 */
package cc.android.supu.bean;

import java.util.List;

public class LogisticBean extends BaseBean {
	
	private String OrderSN;
	private List<ProcessBean> ProcessList;
	public String getOrderSN() {
		return OrderSN;
	}
	public List<ProcessBean> getProcessList() {
		return ProcessList;
	}
	public void setOrderSN(String orderSN) {
		OrderSN = orderSN;
	}
	public void setProcessList(List<ProcessBean> processList) {
		ProcessList = processList;
	}
	

}
