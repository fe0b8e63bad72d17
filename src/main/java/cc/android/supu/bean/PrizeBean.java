/*
 * Records one prize entry: a nickname, the award time as a long, and an award description; unset
 * values read as null or 0, and the time is not formatted here.
 */
package cc.android.supu.bean;

public class PrizeBean extends BaseBean {

    private String nickName;
    private long awardsTime;
    private String awardsDes;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getAwardsTime() {
        return awardsTime;
    }

    public void setAwardsTime(long awardsTime) {
        this.awardsTime = awardsTime;
    }

    public String getAwardsDes() {
        return awardsDes;
    }

    public void setAwardsDes(String awardsDes) {
        this.awardsDes = awardsDes;
    }
}
