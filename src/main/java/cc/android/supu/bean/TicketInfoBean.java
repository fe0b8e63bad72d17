/*
 * Wraps a TicketDetailBean together with a TicketNo and a ValidateResult String.
 */
package cc.android.supu.bean;

public class TicketInfoBean extends BaseBean {

	private TicketDetailBean Ticket;
	/**
	 * Stored apart from the TicketNo inherited by the nested Ticket; setting one does not change
	 * the other.
	 */
	private String TicketNo;
	private String ValidateResult;

	public TicketDetailBean getTicket() {
		return Ticket;
	}

	public String getTicketNo() {
		return TicketNo;
	}

	public String getValidateResult() {
		return ValidateResult;
	}

	public void setTicket(TicketDetailBean ticket) {
		Ticket = ticket;
	}

	public void setTicketNo(String ticketNo) {
		TicketNo = ticketNo;
	}

	public void setValidateResult(String validateResult) {
		ValidateResult = validateResult;
	}

}
