/*
 * Pageable list of ToEaidBaseBean entries, with the same append-in-place and clear helpers as
 * OrderListBean and TicketListBean.
 */
package cc.android.supu.bean;

import java.util.List;

/**
 * 生产型评价列表
 * 
 */
public class ToEaidListBean extends BaseBean {
	private List<ToEaidBaseBean> GoodsList;
	private PageInfoBean PageInfo;

	public void addToEaidList(List<ToEaidBaseBean> goodsList) {
		if (GoodsList != null && goodsList != null && !goodsList.isEmpty()) {
			GoodsList.addAll(goodsList);
		}
	}

	/**
	 * Empties the held list but keeps the same object, so any reference to it sees the empty list;
	 * a null list stays null.
	 */
	public void clearToEaidListBeans() {
		if (GoodsList != null && !GoodsList.isEmpty()) {
			GoodsList.clear();
		}
	}

	public List<ToEaidBaseBean> getGoodsList() {
		return GoodsList;
	}

	public PageInfoBean getPageInfo() {
		return PageInfo;
	}

	public void setGoodsList(List<ToEaidBaseBean> goodsList) {
		GoodsList = goodsList;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		PageInfo = pageInfo;
	}

}
