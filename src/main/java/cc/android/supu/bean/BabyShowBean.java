/*
 * Holds one baby show activity: its name, image, description, flow, awards, sign-up state and the
 * list of BSVoteBean entries. The first eight fields have getters and setters; the remaining eight
 * have getters only.
 */
package cc.android.supu.bean;

import java.util.List;

public class BabyShowBean extends BaseBean {
    
    /** 宝贝列表 */
    private List<BSVoteBean> babyList;
    
    /** 图片 */
    private String image;
    
    /** 活动描述 */
    private String activityContent;
    
    /** 宝贝秀ID */
    private String babyShowId;
    
    /** 活动流程 */
    private String activityFlow;
    
    /** 宝贝秀名称 */
    private String name;
    
    /** 是否报名结束 */
    private boolean isEndSignup;
    
    /** 活动奖励 */
    private String activityAwards;
    /**
     * These eight fields have no setters and no method here assigns them, so from this class alone
     * they keep Java defaults: null for the Strings, 0 for applyNumber, applyMsgType and
     * createTime, false for needAddress.
     */
    private String id;
    private String title;
    private String actAppImg1;
    private String statusDes;
    private int applyNumber;
    /**
     * createTime is a long here, whereas ActGoodsBean holds createTime as a String.
     */
    private long createTime;
    private boolean needAddress;
    private int applyMsgType;
    
    /**
     * Returns the stored list itself, or null when none was set; unlike ActBean.getPropList it
     * creates no empty list.
     */
    public List<BSVoteBean> getBabyList() {
        return babyList;
    }

    public void setBabyList(List<BSVoteBean> babyList) {
        this.babyList = babyList;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getBabyShowId() {
        return babyShowId;
    }

    public void setBabyShowId(String babyShowId) {
        this.babyShowId = babyShowId;
    }

    public String getActivityFlow() {
        return activityFlow;
    }

    public void setActivityFlow(String activityFlow) {
        this.activityFlow = activityFlow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEndSignup() {
        return isEndSignup;
    }

    /**
     * Paired with isEndSignup(); the flag is false until this is called.
     */
    public void setIsEndSignup(boolean isEndSignup) {
        this.isEndSignup = isEndSignup;
    }

    public String getActivityAwards() {
        return activityAwards;
    }

    public void setActivityAwards(String activityAwards) {
        this.activityAwards = activityAwards;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getActAppImg1() {
        return actAppImg1;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public int getApplyNumber() {
        return applyNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public int getApplyMsgType() {
        return applyMsgType;
    }
}
