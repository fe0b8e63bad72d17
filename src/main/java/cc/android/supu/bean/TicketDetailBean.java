/*
 * The full ticket view: everything in TicketBaseBean plus a binding time, a discount, a cumulative
 * flag, description text and a list of gifts. It is the type nested inside TicketInfoBean.
 */
package cc.android.supu.bean;

import java.util.List;

public class TicketDetailBean extends TicketBaseBean {
	private String BindingTime;
	private String Discount;
	/**
	 * A primitive boolean, read through isDiscountCumulative, so it is false until set rather than
	 * null.
	 */
	private boolean DiscountCumulative;
	private String TicketDescribe;
	private List<TicketsGiftBean> TicketsGifts;

	public String getBindingTime() {
		return BindingTime;
	}

	public String getDiscount() {
		return Discount;
	}

	public String getTicketDescribe() {
		return TicketDescribe;
	}

	public List<TicketsGiftBean> getTicketsGifts() {
		return TicketsGifts;
	}

	public boolean isDiscountCumulative() {
		return DiscountCumulative;
	}

	public void setBindingTime(String bindingTime) {
		BindingTime = bindingTime;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public void setDiscountCumulative(boolean discountCumulative) {
		DiscountCumulative = discountCumulative;
	}

	public void setTicketDescribe(String ticketDescribe) {
		TicketDescribe = ticketDescribe;
	}

	public void setTicketsGifts(List<TicketsGiftBean> ticketsGifts) {
		TicketsGifts = ticketsGifts;
	}

}
