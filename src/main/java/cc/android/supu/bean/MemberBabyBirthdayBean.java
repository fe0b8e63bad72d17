/*
 * Holds a member's baby record: name, birthday as a timestamp and as a formatted string, the
 * owning member id, and sex. The two birthday fields are stored separately and nothing here keeps
 * them in step.
 */
package cc.android.supu.bean;

public class MemberBabyBirthdayBean extends BaseBean {
    /**
     * 宝宝姓名
     */
    private String babyName;
    /**
     * 宝宝生日时间戳
     */
    private Long babyBirthday;
    /**
     * 宝宝生日 eg: yyyy-MM-dd
     */
    private String babyBirthdayStr;
    /**
     * 会员id
     */
    private String memberId;
    private String babySex;

    public String getBabyBirthdayStr() {
        return babyBirthdayStr;
    }

    public void setBabyBirthdayStr(String babyBirthdayStr) {
        this.babyBirthdayStr = babyBirthdayStr;
    }

    /**
     * Boxed Long, so this returns null when no timestamp is set; unboxing it into a long without a
     * check would throw NullPointerException.
     */
    public Long getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(Long babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getBabySex() {
        return babySex;
    }
}
