/*
 * One logistics step with its time and text, plus a call flag and a phone number. Unlike time and
 * text, the flag and the number can be changed after construction through setters.
 */
package cc.android.supu.bean;

public class LogisticsProcessBean extends BaseBean {

    private String time;
    private String context;
    private boolean isCall;
    private String phoneNumber;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }

    public boolean isCall() {
        return isCall;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setIsCall(boolean isCall) {
        this.isCall = isCall;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
