/*
 * Holds one promotion event's data, including its goods as a list of OpenPurchaseBean items, as
 * plain fields behind getters and setters. Times, codes and flags such as limitType and isRepeat
 * are kept as the raw String given to their setters, and the other flags are booleans. Nothing is
 * parsed, validated or checked against another field. Only the goods-list getter does more than
 * return a field: it creates and stores an empty list the first time it finds none, so callers
 * never receive null from it.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseBean and declares no constructor, so every field below starts as null or false until
 * its setter runs.
 */
public class CurrentAndFutureGoodsListBean extends BaseBean{

    private String id;// 活动的ID
    private String promotionAlias;// 活动的别名
    /**
     * Start and end times are opaque strings and their order is not enforced here, so a caller
     * must parse them before comparing them.
     */
    private String startTime;// 开始时间
    private String endTime;// 结束时间
    /**
     * Null until a list is set or getPromotionGoodsList is first called; see that getter for how
     * null is replaced.
     */
    private List<OpenPurchaseBean> promotionGoodsList;
    private String createTime;//"createTime": "string", 创建时间
    private String updateTime;//"updateTime": "string" 更新时间

    /**
     * Replaces a null list with a new empty ArrayList and stores it, so later calls return the
     * same instance and items the caller adds to it stay in the bean. Example: on a fresh bean
     * this returns a list of size 0; after add(x), a second call returns size 1.
     */
    public List<OpenPurchaseBean> getPromotionGoodsList() {
        if (promotionGoodsList == null){
            promotionGoodsList = new ArrayList<>();
        }
        return promotionGoodsList;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show through this
     * bean. Passing null brings back the lazy empty-list behaviour on the next get.
     */
    public void setPromotionGoodsList(List<OpenPurchaseBean> promotionGoodsList) {
        this.promotionGoodsList = promotionGoodsList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * promotionType and actStatus are both status codes kept as strings, with different code sets
     * according to their notes, and neither is checked against the other.
     */
    private String promotionType;// 活动的状态 1 - 预览 2 - 销售中 3 - 预览结束 4- 销售结束
    /**
     * Boolean flags default to false when never set, so an absent value reads the same as an
     * explicit false.
     */
    private boolean ortherSalesPromotion;//能否参加其它活动
    private boolean appOnly;//是否APP专场
    private String limitType;//"limitType":"string", 是否限时 0  - 不限时  1 - 限时
    private boolean del;//是否删除："del": 0, 1.已删除 0 未删除
    private String createID;//创建人Id
    private String creatorName;//"creatorName":"string", 创建人姓名
    private String promotionName;//"promotionName":"string", 活动的名称
    private String linkinURI;//"linkinURI":"string", 活动URI
    private String slogan;//"slogan":"string", 整点、几点几期
    private boolean stillSale;//"stillSale": 0  是否一直销售  1 - 是   0 - 否
    private String memberGrade;//"memberGrade":"string", 会员等级
    /**
     * salience is a String, so ordering by it, larger first per its note, needs parsing. Plain
     * string comparison would put "10" before "9".
     */
    private String salience;//显著度：0:不显著，直接拉取数据，数据为空自动隐藏，1:手动显著，数字越大越优先展示"salience":"string",
    private String promotionDesc;//"promotionDesc":"string",
    private String account;//"account": 活动额
    private String actStatus;//"actStatus": 活动状态 1:正在预览，2：预览完毕，等待销售 3：销售结束"
    private String actIcon;//"actIcon":"string", 活动图片
    private String verifyID;//"verifyID": "string", 活动审核人Id ,
    private String verifyTime;//"verifyTime": "string", 审核通过时间
    private String verifyName;//"verifyName": "string", 审核人名称
    private String verifyNote;//"verifyNote":"string"  审核备注
    private String isRepeat;//"isRepeat": 0  是否可以重复下单 1:同一订单下不可以重复，2:不同订单下可以重复

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    private String promotionCode;// 活动的Code 活动的标记

    public String getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(String isRepeat) {
        this.isRepeat = isRepeat;
    }

    public String getVerifyNote() {
        return verifyNote;
    }

    public void setVerifyNote(String verifyNote) {
        this.verifyNote = verifyNote;
    }

    public String getVerifyName() {
        return verifyName;
    }

    public void setVerifyName(String verifyName) {
        this.verifyName = verifyName;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public String getVerifyID() {
        return verifyID;
    }

    public void setVerifyID(String verifyID) {
        this.verifyID = verifyID;
    }

    public String getActIcon() {
        return actIcon;
    }

    public void setActIcon(String actIcon) {
        this.actIcon = actIcon;
    }

    public String getActStatus() {
        return actStatus;
    }

    public void setActStatus(String actStatus) {
        this.actStatus = actStatus;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * Accessor names follow the field name exactly as spelled, so changing either spelling changes
     * the property name that reflection-based tools derive.
     */
    public boolean isOrtherSalesPromotion() {
        return ortherSalesPromotion;
    }

    public void setOrtherSalesPromotion(boolean ortherSalesPromotion) {
        this.ortherSalesPromotion = ortherSalesPromotion;
    }

    public boolean isAppOnly() {
        return appOnly;
    }

    public void setAppOnly(boolean appOnly) {
        this.appOnly = appOnly;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public String getCreateID() {
        return createID;
    }

    public void setCreateID(String createID) {
        this.createID = createID;
    }


    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getLinkinURI() {
        return linkinURI;
    }

    public void setLinkinURI(String linkinURI) {
        this.linkinURI = linkinURI;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public boolean isStillSale() {
        return stillSale;
    }

    public void setStillSale(boolean stillSale) {
        this.stillSale = stillSale;
    }

    public String getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(String memberGrade) {
        this.memberGrade = memberGrade;
    }

    public String getSalience() {
        return salience;
    }

    public void setSalience(String salience) {
        this.salience = salience;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getPromotionAlias() {
        return promotionAlias;
    }

    public void setPromotionAlias(String promotionAlias) {
        this.promotionAlias = promotionAlias;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * id is a String with no format check, so an empty or null id passes through unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
