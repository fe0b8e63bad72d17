/*
 * Holds a member's sign-in state: consecutive days, points currently available to collect, total
 * points as a long, member id and whether the member has signed in. Values are returned as stored,
 * and a fresh instance reads 0 days, 0 points and not signed in.
 */
package cc.android.supu.bean;

/**
 * 签到信息
 */
public class SignInfoBean extends BaseBean {

	/**
	 * 连续签到天数
	 */
	private int continuousDays;
	/**
	 * 目前可以获得的积分
	 */
	private int getPoints;
	/**
	 * 会员id
	 */
	private String memberId;
	/**
	 * 总积分
	 */
	private long points;

	/**
	 * 是否签到
	 */
	private boolean isSign;

	public int getContinuousDays() {
		return continuousDays;
	}

	public void setContinuousDays(int continuousDays) {
		this.continuousDays = continuousDays;
	}

	public int getGetPoints() {
		return getPoints;
	}

	public void setGetPoints(int getPoints) {
		this.getPoints = getPoints;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public boolean isSign() {
		return isSign;
	}

	public void setIsSign(boolean isSign) {
		this.isSign = isSign;
	}

}
