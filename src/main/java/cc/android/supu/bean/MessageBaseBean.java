/*
 * Holds one message record as five strings (two identifiers, content, a time and a seen marker),
 * each with a plain getter and setter.
 */
package cc.android.supu.bean;

public class MessageBaseBean extends BaseBean {
	
	/**
	 * Kept as a String rather than a boolean, so checks on it compare text.
	 */
	private String IsSee;
	private String MID;
	private String MessageContent;
	private String RID;
	private String ReleaseTime;
	
	public String getIsSee() {
		return IsSee;
	}
	public String getMID() {
		return MID;
	}
	public String getMessageContent() {
		return MessageContent;
	}
	public String getRID() {
		return RID;
	}
	public String getReleaseTime() {
		return ReleaseTime;
	}
	public void setIsSee(String isSee) {
		IsSee = isSee;
	}
	public void setMID(String mid) {
		MID = mid;
	}
	public void setMessageContent(String messageContent) {
		MessageContent = messageContent;
	}
	public void setRID(String rid) {
		RID = rid;
	}
	public void setReleaseTime(String releaseTime) {
		ReleaseTime = releaseTime;
	}
	

}
