/*
 * Describes one reward record: its creation time, the reward amount and status as text, and a
 * ticket name.
 */
package cc.android.supu.bean;

public class ShareRewardBean extends BaseBean {

    /**
     * createTime : 1454484866000
     * invitationWard : 10.00
     * reward : 已发放
     */

    private long createTime;
    /**
     * Amount kept as text, e.g. "10.00" in the sample above; parse it before summing.
     */
    private String invitationWard;
    private String reward;
    /**
     * Not part of the sample above; reads as null until setTicketName is called.
     */
    private String ticketName;

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getInvitationWard() {
        return invitationWard;
    }

    public void setInvitationWard(String invitationWard) {
        this.invitationWard = invitationWard;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
