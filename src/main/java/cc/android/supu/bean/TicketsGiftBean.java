/*
 * One gift tied to a ticket, held in TicketDetailBean's TicketsGifts list: a name, a number and a
 * count.
 */
package cc.android.supu.bean;

public class TicketsGiftBean extends BaseBean {

	/**
	 * A String, so parse it before using it as a quantity; null means it was never set.
	 */
	private String GiftCount;// 赠送数量
	private String PresentName;// 赠品名称
	private String PresentSN;// 赠品编号

	public String getGiftCount() {
		return GiftCount;
	}

	public String getPresentName() {
		return PresentName;
	}

	public String getPresentSN() {
		return PresentSN;
	}

	public void setGiftCount(String giftCount) {
		GiftCount = giftCount;
	}

	public void setPresentName(String presentName) {
		PresentName = presentName;
	}

	public void setPresentSN(String presentSN) {
		PresentSN = presentSN;
	}

}
