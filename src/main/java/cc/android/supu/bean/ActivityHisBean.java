/*
 * Records one past use of an activity: the record ID, activity ID and name, linked ticket, prop,
 * goods and order IDs, plus the amounts involved. Every field except actType is a String,
 * including point, so any numeric use needs parsing first.
 */
package cc.android.supu.bean;

public class ActivityHisBean extends BaseBean {
    

	/** 参与活动记录的ID. */
	private String id;
    
	private String activityId;

	private String actName;
	
	/** 票券ID */
	private String ticketId;
	
    /** 道具ID */
	private String propId;
	
    /** 扩展信息【优惠金额】 */
    private String disAmount;
    
    /** 扩展信息【积分】 */
    private String point;

	/**商品编号*/
	private String goodId;
	
	/**活动类型*/
	private int actType;
	
	private String orderId;
	
	private String cashAmount;
	
	/**
	 * Spelled divided here, while ActBean uses divide, so copying between the two beans must map
	 * the names by hand.
	 */
	private String divided;
	
	

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(String cashAmount) {
		this.cashAmount = cashAmount;
	}

	public String getDisAmount() {
		return disAmount;
	}

	public void setDisAmount(String disAmount) {
		this.disAmount = disAmount;
	}

	/**
	 * Returns point as a String; ActBean and ActTicketBean keep point as an int, so moving a value
	 * between them needs Integer.parseInt or String.valueOf, and parseInt throws
	 * NumberFormatException on a non-numeric value.
	 */
	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getGoodId() {
		return goodId;
	}

	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}

	public int getActType() {
		return actType;
	}

	public void setActType(int actType) {
		this.actType = actType;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getDivided() {
		return divided;
	}

	public void setDivided(String divided) {
		this.divided = divided;
	}

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getPropId() {
		return propId;
	}

	public void setPropId(String propId) {
		this.propId = propId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
    
}
