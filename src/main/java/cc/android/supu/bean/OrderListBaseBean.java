/*
 * Wraps a list of OrderBean under Orders; unlike OrderListBean it carries no paging data and has
 * no append or clear helpers.
 */
package cc.android.supu.bean;

import java.util.List;

public class OrderListBaseBean extends BaseBean {

	private List<OrderBean> Orders;

	public List<OrderBean> getOrders() {
		return Orders;
	}

	public void setOrders(List<OrderBean> orders) {
		Orders = orders;
	}

}
