/*
 * Holds one activity's data: status, type, priority, times, text, a relation list and stock, as
 * fields with accessors. Times are longs and most codes are ints, so unset values read 0. There is
 * no logic beyond get and set, and promPrice and stock can be read but this class has no setter
 * for them.
 */
package cc.android.supu.bean;

import java.util.List;

public class GoodsActivityBean extends BaseBean{
    private int account;// 活动额
    /**
     * actStatus is an int, so the listed value -1 is representable. An unset status reads 0, which
     * is not one of the listed codes.
     */
    private int actStatus;// 活动状态，1是未开始，2是进行中，3是活动已结束，-1是下架
    private boolean allEnable;
    /**
     * Start and end times are plain longs with no ordering check, and the class never compares
     * them.
     */
    private long actEndTime;// 活动日期
    private long actStartTime;// 活动日期

    private String actIcon;// 活动图片url
    private String id;// 活动ID
    private int actType;// 活动分类 定时等

    private String activityCode;
    private String actSlogon;// 活动口号
    private String actTopic;// 活动标题

    private String groupList;// 活动分组
    /**
     * salience is an int here, unlike the String in CurrentAndFutureGoodsListBean, so it compares
     * numerically.
     */
    private int salience;// 优先级
    private boolean appOnly;// 是否APP专场
    private String actDesc;
    private boolean isSelected;
    private String peopleScale;
    private long createTime;
    private long updateTime;
    private String verifyID;
    private String promPrice;
    private int stock;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getVerifyID() {
        return verifyID;
    }

    public void setVerifyID(String verifyID) {
        this.verifyID = verifyID;
    }

    public String getPeopleScale() {
        return peopleScale;
    }

    public void setPeopleScale(String peopleScale) {
        this.peopleScale = peopleScale;
    }

    public boolean isAllEnable() {
        return allEnable;
    }

    public void setAllEnable(boolean allEnable) {
        this.allEnable = allEnable;
    }

    /**
     * Null until setRelations runs, and getRelations returns it without creating an empty list.
     */
    private List<RelationsBean> relations;

    public int getActType() {
        return actType;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupList() {
        return groupList;
    }

    public void setGroupList(String groupList) {
        this.groupList = groupList;
    }

    public int getSalience() {
        return salience;
    }

    public void setSalience(int salience) {
        this.salience = salience;
    }

    public int getActStatus() {
        return actStatus;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public boolean isAppOnly() {
        return appOnly;
    }

    public void setAppOnly(boolean appOnly) {
        this.appOnly = appOnly;
    }

    public String getActSlogon() {
        return actSlogon;
    }

    public void setActSlogon(String actSlogon) {
        this.actSlogon = actSlogon;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public long getActEndTime() {
        return actEndTime;
    }

    public void setActEndTime(long actEndTime) {
        this.actEndTime = actEndTime;
    }


    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getActStartTime() {
        return actStartTime;
    }

    public void setActStartTime(long actStartTime) {
        this.actStartTime = actStartTime;
    }

    public String getActIcon() {
        return actIcon;
    }

    public void setActIcon(String actIcon) {
        this.actIcon = actIcon;
    }


    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter is named setIsSelected while the getter is isSelected(). By JavaBeans naming
     * these describe different property names, isSelected and selected.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Returns the int account widened to double, so 50 comes back as 50.0. The setter still takes
     * only an int, so fractional amounts cannot be stored.
     */
    public double getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public String getActTopic() {
        return actTopic;
    }

    public void setActTopic(String actTopic) {
        this.actTopic = actTopic;
    }

    public String getActDesc() {
        return actDesc;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public List<RelationsBean> getRelations() {
        return relations;
    }

    public void setRelations(List<RelationsBean> relations) {
        this.relations = relations;
    }

    /**
     * Read-only here: this class has no setter, so promPrice stays null unless the field is filled
     * by other means.
     */
    public String getPromPrice() {
        return promPrice;
    }

    /**
     * Read-only like promPrice, and stock reads 0 when never filled.
     */
    public int getStock() {
        return stock;
    }
}
