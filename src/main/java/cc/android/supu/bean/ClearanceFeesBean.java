/*
 * Pairs a boolean flag, false until set, with a message string. The flag's getter is named
 * getIsClearanceFees rather than using an is prefix.
 */
package cc.android.supu.bean;

public class ClearanceFeesBean extends BaseBean {
	
	private boolean IsClearanceFees;
	private String Message;
	
	public boolean getIsClearanceFees() {
		return IsClearanceFees;
	}
	public String getMessage() {
		return Message;
	}
	public void setIsClearanceFees(boolean isClearanceFees) {
		IsClearanceFees = isClearanceFees;
	}
	public void setMessage(String message) {
		Message = message;
	}
	

}
