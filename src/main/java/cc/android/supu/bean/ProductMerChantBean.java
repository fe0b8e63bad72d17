/*
 * Describes a merchant: id, name, address, logo, join time, business hours, note, contact phone,
 * website and QQ number, all held as strings. Each getter returns its field unchanged, so unset
 * fields read null. ProductBean creates an empty instance on first read when no merchant is set.
 */
package cc.android.supu.bean;

public class ProductMerChantBean extends BaseBean {
	/**
	 * 商家id
	 */
	private String merchantID;
	/**
	 * 商家名称
	 */
	private String merchantName;
	/**
	 * 商家地址
	 */
	private String merchantAddress;
	/**
	 * 商家logo
	 */
	private String logo;
	/**
	 * 商家加入时间
	 */
	private String joinTime;
	/**
	 * 经营时间
	 */
	private String businessHours;
	/**
	 * 商家介绍
	 */
	private String note;
	/**
	 * 联系方式
	 */
	private String contactPhone;
	/**
	 * 官方网站
	 */
	private String officialWebsite;
	/**
	 * QQ
	 */
	private String qq;

	public String getOfficialWebsite() {
		return officialWebsite;
	}

	public void setOfficialWebsite(String officialWebsite) {
		this.officialWebsite = officialWebsite;
	}

	/**
	 * Kept as a string, so leading zeros and any other characters survive unchanged.
	 */
	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	/**
	 * Returned as text exactly as stored; no format check is applied.
	 */
	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	/**
	 * A string, not a numeric time, so callers must format or parse it themselves.
	 */
	public String getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getMerchantAddress() {
		return merchantAddress;
	}

	public void setMerchantAddress(String merchantAddress) {
		this.merchantAddress = merchantAddress;
	}

	public String getMerchantID() {
		return merchantID;
	}

	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
