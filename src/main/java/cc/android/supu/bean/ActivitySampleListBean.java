/*
 * Holds one activity as shown in an activity list: code, topic, slogan, description, landing link,
 * icon, type, status, start and end times and selection state. Each method reads or writes one
 * field with no validation. Start and end times are kept as Strings and actStatus is stored on its
 * own, so nothing here recomputes the status from the times; a bean set to 12 keeps 12 even after
 * its end time has passed.
 */
package cc.android.supu.bean;

public class ActivitySampleListBean extends BaseBean {
    
    /** 主题*/
    private String actTopic;
    
    /** 营销活动编号. */
    private String activityCode;
    
    /** 营销活动说明. */
    private String actDesc;
    
    /** 落地地址 */
    private String linkedURI;
    
    /** 是否可用. */
    private boolean allEnable;
    
    /** 活动logo */
    private String actIcon;
    
    /** 营销活动口号. */
    private String actSlogon;
    
    /** 营销活动类型.[0-优购点;1-买免券;2-支付折券;3-限价; 4 商品票券 9精彩活动;10道具兑换券] */
    private int actType;
    
    /**
     * salience has no note; it is an int defaulting to 0, and its setter is placed before its
     * getter.
     */
    private int salience;
    
    /** 营销活动开始时间. */
    private String actStartTime;
    
    /** 营销活动结束时间. */
    private String actEndTime;
    
    /** [12-运营中;13-未开始;14-已过期] */
    private int actStatus;
    
    /**
     * id is a String here, while ActBean keeps its id as an int.
     */
    private String id;
    
    /**是否只可APP端使用*/
    private boolean appOnly;
    
    /** 是否选中*/
    private boolean isSelected;
    
    /**
     * groupList is held as a single String, not a List.
     */
    private String groupList;
    
    /** 参与人数*/
    private String account;

    public void setSalience(int salience) {
        this.salience = salience;
    }

    public int getSalience() {
        return salience;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActSlogon() {
        return actSlogon;
    }

    public void setActSlogon(String actSlogon) {
        this.actSlogon = actSlogon;
    }

    public String getActEndTime() {
        return actEndTime;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public String getActDesc() {
        return actDesc;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public int getActType() {
        return actType;
    }

    /**
     * Stores any int; codes outside those listed on the field are accepted unchanged.
     */
    public void setActType(int actType) {
        this.actType = actType;
    }

    public boolean isAllEnable() {
        return allEnable;
    }

    public void setAllEnable(boolean allEnable) {
        this.allEnable = allEnable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActIcon() {
        return actIcon;
    }

    public void setActIcon(String actIcon) {
        this.actIcon = actIcon;
    }

    public int getActStatus() {
        return actStatus;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public String getGroupList() {
        return groupList;
    }

    public void setGroupList(String groupList) {
        this.groupList = groupList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Named setSelected here, whereas ActBean uses setIsSelected for its selection flag.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getLinkedURI() {
        return linkedURI;
    }

    public void setLinkedURI(String linkedURI) {
        this.linkedURI = linkedURI;
    }

    /**
     * Returns account as a String, so using it as a number needs a parse first.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getActTopic() {
        return actTopic;
    }

    public void setActTopic(String actTopic) {
        this.actTopic = actTopic;
    }

    public boolean isAppOnly() {
        return appOnly;
    }

    public void setAppOnly(boolean appOnly) {
        this.appOnly = appOnly;
    }
}
