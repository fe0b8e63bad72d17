/*
 * Keeps a pageable order list: OrderList holds the loaded orders and PageInfo the paging data, and
 * each is updated on its own.
 */
package cc.android.supu.bean;

import java.util.List;

public class OrderListBean extends BaseBean {
	private List<OrderDetailBean> OrderList;
	private PageInfoBean PageInfo;

	/**
	 * Adds in place only if OrderList is already set and the input is non-null and non-empty;
	 * otherwise the input is silently ignored. For example, 10 held plus 10 added gives 20.
	 * PageInfo is not touched.
	 */
	public void addOrderBeans(List<OrderDetailBean> orderBeans) {
		if (OrderList != null && orderBeans != null && !orderBeans.isEmpty()) {
			OrderList.addAll(orderBeans);
		}
	}

	public void clearGoodsBeans() {
		if (OrderList != null && !OrderList.isEmpty()) {
			OrderList.clear();
		}
	}

	public List<OrderDetailBean> getOrderList() {
		return OrderList;
	}

	public PageInfoBean getPageInfo() {
		return PageInfo;
	}

	public void setOrderList(List<OrderDetailBean> orderList) {
		OrderList = orderList;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		PageInfo = pageInfo;
	}

}
