/*
 * Carries the detail of one baby-show activity: the activity object, two user counts, join and
 * vote states as plain int codes whose values are not defined here, and a share URL.
 */
package cc.android.supu.bean;

public class BabyShowDetailBean extends BaseBean {

    /**
     * Null until set, because this getter does no defaulting, unlike the list getters elsewhere in
     * this package.
     */
    private BabyShowBean activity;//活动详情
    private int applyNumber;//参加用户数量
    private int applyStatus;//参加活动状态
    private int voteStatus;//可以围观状态
    /**
     * Stored apart from applyNumber; the two counts are set and read independently and nothing
     * here keeps them in step.
     */
    private int applyNumberAudit;
    private String shareUrl;

    public BabyShowBean getActivity() {
        return activity;
    }

    public void setActivity(BabyShowBean activity) {
        this.activity = activity;
    }

    public int getApplyNumber() {
        return applyNumber;
    }

    public void setApplyNumber(int applyNumber) {
        this.applyNumber = applyNumber;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public int getApplyNumberAudit() {
        return applyNumberAudit;
    }

    public void setApplyNumberAudit(int applyNumberAudit) {
        this.applyNumberAudit = applyNumberAudit;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
