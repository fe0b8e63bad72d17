/*
 * Pageable ticket list with the same append and clear helpers as the other list beans.
 */
package cc.android.supu.bean;

import java.util.List;

public class TicketListBean extends BaseBean {
	private PageInfoBean PageInfo;
	private List<TicketBaseBean> TicketList;

	/**
	 * Adds in place only if TicketList is already set and the input is non-null and non-empty;
	 * otherwise nothing happens. For example, 5 held plus 5 added gives 10.
	 */
	public void addTicketList(List<TicketBaseBean> ticketList) {
		if (TicketList != null && ticketList != null && !ticketList.isEmpty()) {
			TicketList.addAll(ticketList);
		}
	}

	public void clearTicketList() {
		if (TicketList != null && !TicketList.isEmpty()) {
			TicketList.clear();
		}
	}

	public PageInfoBean getPageInfo() {
		return PageInfo;
	}

	public List<TicketBaseBean> getTicketList() {
		return TicketList;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		PageInfo = pageInfo;
	}

	public void setTicketList(List<TicketBaseBean> ticketList) {
		TicketList = ticketList;
	}

}
