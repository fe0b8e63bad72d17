/*
 * Holds one timed-sale promotion: a long run of descriptive, approval and scheduling values, all
 * stored as strings, plus two lists of goods entries of the same type. Scalar accessors pass their
 * fields through unchanged. The two list getters create and keep an empty list when none is set,
 * so reading them never yields null.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 整点抢购Bean
 */

public class TopOfTheHourSaleBean extends BaseBean {

	/**
	 * Times here, like startTime and endTime below, are strings, so any ordering or comparison
	 * requires parsing by the caller.
	 */
	private String createTime;
	private String updateTime;
	private String promotionType;
	private String ortherSalesPromotion;
	/**
	 * Flag-like values such as appOnly, del, isRepeat and stillSale are also strings rather than
	 * booleans, so an unset one is null and callers compare the text themselves.
	 */
	private String appOnly;
	private String limitType;
	private String id;
	private String del;
	private String createID;
	private String creatorName;
	private String promotionName;
	private String linkinURI;
	private String salience;// 显著度
	private String promotionDesc;
	private String account;// 专场帐号
	private String actStatus;
	private String actIcon;// 专场图标
	private String verifyID;// 审批人编号
	private String verifyTime;// 审批时间
	private String verifyName;// 审批人姓名
	private String verifyNote;// 审批备注
	private String isRepeat;
	private String endTime;
	private String startTime;
	private String promotionCode;// 编号
	private String promotionAlias;// 区管别名
	private String slogan;// 广告语
	private String stillSale;// 没抢到是否继续出售
	private String memberGrade;// 会员等级
	/**
	 * Both lists share the element type CurrentAndFutureGoodsListBean, so the same handling can
	 * serve the today and yesterday lists.
	 */
	private List<CurrentAndFutureGoodsListBean> currentAndFutureGoodsList;// 今日即将开始
	private List<CurrentAndFutureGoodsListBean> yesterdayGoodsList;// 昨日已抢光

	public List<CurrentAndFutureGoodsListBean> getCurrentAndFutureGoodsList() {
		// Creates the list on first read when none has been set and stores it in the field, so
		// every later call returns that same instance and items a caller adds to it stay in this
		// bean.
		if (currentAndFutureGoodsList == null)
			currentAndFutureGoodsList = new ArrayList<CurrentAndFutureGoodsListBean>();
		return currentAndFutureGoodsList;
	}

	/**
	 * Stores the given reference as is; passing null is allowed and makes the next getter call
	 * build a fresh empty list.
	 */
	public void setCurrentAndFutureGoodsList(
			List<CurrentAndFutureGoodsListBean> currentAndFutureGoodsList) {
		this.currentAndFutureGoodsList = currentAndFutureGoodsList;
	}

	public List<CurrentAndFutureGoodsListBean> getYesterdayGoodsList() {
		// Same lazy creation as the other list: after setYesterdayGoodsList(null), the first get
		// returns a new empty list, and a second get returns that same list rather than another
		// new one.
		if (yesterdayGoodsList == null)
			yesterdayGoodsList = new ArrayList<CurrentAndFutureGoodsListBean>();
		return yesterdayGoodsList;
	}

	/**
	 * Like the other list setter, this keeps the caller's list itself, so later changes to it show
	 * through the getter.
	 */
	public void setYesterdayGoodsList(
			List<CurrentAndFutureGoodsListBean> yesterdayGoodsList) {
		this.yesterdayGoodsList = yesterdayGoodsList;
	}

	/**
	 * The remaining accessors are plain: each getter returns its field, null when unset, and each
	 * setter overwrites it without checks.
	 */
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

	public String getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}

	public String getOrtherSalesPromotion() {
		return ortherSalesPromotion;
	}

	public void setOrtherSalesPromotion(String ortherSalesPromotion) {
		this.ortherSalesPromotion = ortherSalesPromotion;
	}

	public String getAppOnly() {
		return appOnly;
	}

	public void setAppOnly(String appOnly) {
		this.appOnly = appOnly;
	}

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	public String getDel() {
		return del;
	}

	public void setDel(String del) {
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

	public String getStillSale() {
		return stillSale;
	}

	public void setStillSale(String stillSale) {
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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getActStatus() {
		return actStatus;
	}

	public void setActStatus(String actStatus) {
		this.actStatus = actStatus;
	}

	public String getActIcon() {
		return actIcon;
	}

	public void setActIcon(String actIcon) {
		this.actIcon = actIcon;
	}

	public String getVerifyID() {
		return verifyID;
	}

	public void setVerifyID(String verifyID) {
		this.verifyID = verifyID;
	}

	public String getVerifyTime() {
		return verifyTime;
	}

	public void setVerifyTime(String verifyTime) {
		this.verifyTime = verifyTime;
	}

	public String getVerifyName() {
		return verifyName;
	}

	public void setVerifyName(String verifyName) {
		this.verifyName = verifyName;
	}

	public String getVerifyNote() {
		return verifyNote;
	}

	public void setVerifyNote(String verifyNote) {
		this.verifyNote = verifyNote;
	}

	public String getIsRepeat() {
		return isRepeat;
	}

	public void setIsRepeat(String isRepeat) {
		this.isRepeat = isRepeat;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public String getPromotionAlias() {
		return promotionAlias;
	}

	public void setPromotionAlias(String promotionAlias) {
		this.promotionAlias = promotionAlias;
	}

	/**
	 * endTime and startTime are returned as stored text with no default, unlike
	 * TicketBean.getStartTime, which substitutes "0" for blanks.
	 */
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
