/*
 * One step of an order's progress: a Note and its OrderOpeTime, both kept as unparsed Strings.
 */
package cc.android.supu.bean;

public class ProcessBean extends BaseBean {
	private String Note;
	private String OrderOpeTime;

	public String getNote() {
		return Note;
	}

	public String getOrderOpeTime() {
		return OrderOpeTime;
	}

	public void setNote(String note) {
		Note = note;
	}

	public void setOrderOpeTime(String orderOpeTime) {
		OrderOpeTime = orderOpeTime;
	}

}
