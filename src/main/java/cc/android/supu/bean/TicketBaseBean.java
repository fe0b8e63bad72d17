/*
 * The summary form of a ticket: number, name, description, discount amount, validity window and
 * usage fields, all as Strings. TicketDetailBean extends it with more fields, and TicketListBean
 * holds a list of these.
 */
package cc.android.supu.bean;

public class TicketBaseBean extends BaseBean {
	/**
	 * BeginTime and EndTime are unparsed text; nothing here checks that a ticket is inside its
	 * window, so callers must parse both before comparing.
	 */
	private String BeginTime;
	private String Description;
	private String DiscountAmount;
	private String EndTime;
	/**
	 * IsUsed and Status are separate Strings, with no link kept between them here.
	 */
	private String IsUsed;
	private String Status;
	private String TicketId;
	private String TicketName;
	private String TicketNo;

	public String getBeginTime() {
		return BeginTime;
	}

	public String getDescription() {
		return Description;
	}

	public String getDiscountAmount() {
		return DiscountAmount;
	}

	public String getEndTime() {
		return EndTime;
	}

	public String getIsUsed() {
		return IsUsed;
	}

	public String getStatus() {
		return Status;
	}

	public String getTicketId() {
		return TicketId;
	}

	public String getTicketName() {
		return TicketName;
	}

	public String getTicketNo() {
		return TicketNo;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setDiscountAmount(String discountAmount) {
		DiscountAmount = discountAmount;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setIsUsed(String isUsed) {
		IsUsed = isUsed;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setTicketId(String ticketId) {
		TicketId = ticketId;
	}

	public void setTicketName(String ticketName) {
		TicketName = ticketName;
	}

	public void setTicketNo(String ticketNo) {
		TicketNo = ticketNo;
	}

}
