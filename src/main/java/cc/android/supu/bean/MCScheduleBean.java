/*
 * Describes one schedule slot of an event: sign-up and event time bounds, capacity and participant
 * counts, money and integral amounts, name, place and details. The isSelected flag sits beside the
 * server fields so a list can mark the chosen slot.
 */
package cc.android.supu.bean;

public class MCScheduleBean extends BaseBean {

	private String scheduleId;
	/**
	 * The four time bounds are raw long values; this class neither converts them nor checks their
	 * order.
	 */
	private long signupStartTime;
	private long signupEndTime;
	private long startTime;
	private long endTime;
	/**
	 * scheduleNumber and participateNumber are independent counts; nothing here relates one to the
	 * other.
	 */
	private long scheduleNumber;
	private long participateNumber;
	/**
	 * Capitalised field name; getMoney and setMoney read and write it directly.
	 */
	private double Money;
	private long integral;
	private String scheduleName;  //活动日程名称
	private String scheduleAddress;//活动日程地点
	private String scheduleDetailed;//活动日程详细介绍

	private String scheduleIndex;
	/**
	 * A boolean field named isSelected, so the accessors are isSelected() and setSelected().
	 */
	private boolean isSelected;


	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public long getSignupStartTime() {
		return signupStartTime;
	}

	public void setSignupStartTime(long signupStartTime) {
		this.signupStartTime = signupStartTime;
	}

	public long getSignupEndTime() {
		return signupEndTime;
	}

	public void setSignupEndTime(long signupEndTime) {
		this.signupEndTime = signupEndTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getScheduleNumber() {
		return scheduleNumber;
	}

	public void setScheduleNumber(long scheduleNumber) {
		this.scheduleNumber = scheduleNumber;
	}

	public long getParticipateNumber() {
		return participateNumber;
	}

	public void setParticipateNumber(long participateNumber) {
		this.participateNumber = participateNumber;
	}

	public double getMoney() {
		return Money;
	}

	public void setMoney(double money) {
		Money = money;
	}

	public long getIntegral() {
		return integral;
	}

	public void setIntegral(long integral) {
		this.integral = integral;
	}

	/**
	 * Overload for int input; the value widens to long and has the same effect as the long
	 * version.
	 */
	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public String getScheduleAddress() {
		return scheduleAddress;
	}

	public void setScheduleAddress(String scheduleAddress) {
		this.scheduleAddress = scheduleAddress;
	}

	public String getScheduleDetailed() {
		return scheduleDetailed;
	}

	public void setScheduleDetailed(String scheduleDetailed) {
		this.scheduleDetailed = scheduleDetailed;
	}
}
