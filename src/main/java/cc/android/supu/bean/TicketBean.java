/*
 * Holds one coupon's state, amounts, time bounds, binding parameters and gift list. Every accessor
 * passes its field through unchanged except getStartTime, which swaps a missing value for a
 * default.
 */
package cc.android.supu.bean;

import cc.android.supu.util.StringUtils;

import java.util.List;

public class TicketBean extends BaseBean {

	private boolean valid; // 是否有效
	private boolean used;// 是否已被使用
	private double discount; // 折扣额度
	private TicketBindingBean binding; // 优惠券绑定的参数
	private List<TicketGiftBean> propList;// 活动赠品
	/**
	 * These six fields have no access modifier, so classes in the same package can reach them
	 * without the accessors, which also skips getStartTime's default.
	 */
	String startTime;// 开始时间
	/**
	 * endTime is a long while startTime is a String, so the two bounds need different handling
	 * when compared.
	 */
	long endTime;// 结束时间
	double disAmount; // 限定使用金额
	double cashAmount; // 如果是减免优惠券是减免额度
	String ticketCode; // 用户优惠券实体code
	String ticketId;// 优惠券定义 id
	String ticketDescribe; // 优惠券描述
	private String message; // 优惠券信息

	public double getDisAmount() {
		return disAmount;
	}

	public void setDisAmount(double disAmount) {
		this.disAmount = disAmount;
	}

	public double getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(double cashAmount) {
		this.cashAmount = cashAmount;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * When StringUtils.isNullOrBlank accepts the stored text, the method returns "0" instead; for
	 * example, a null or blank startTime gives "0", while "1200" is returned as is.
	 */
	public String getStartTime() {
		return StringUtils.isNullOrBlank(startTime) ? "0" : startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTicketDescribe() {
		return ticketDescribe;
	}

	public void setTicketDescribe(String ticketDescribe) {
		this.ticketDescribe = ticketDescribe;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public TicketBindingBean getBinding() {
		return binding;
	}

	public void setBinding(TicketBindingBean binding) {
		this.binding = binding;
	}

	/**
	 * Returns the stored list reference itself, which is null if never set.
	 */
	public List<TicketGiftBean> getPropList() {
		return propList;
	}

	public void setPropList(List<TicketGiftBean> propList) {
		this.propList = propList;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public String getTicketCode() {
		return ticketCode;
	}

	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
