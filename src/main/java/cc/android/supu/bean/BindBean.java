/*
 * Pairs a member name with a long time value; getters return null and 0 when nothing was set.
 */
package cc.android.supu.bean;

public class BindBean extends BaseBean {

    private String memberName;
    private long time;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
