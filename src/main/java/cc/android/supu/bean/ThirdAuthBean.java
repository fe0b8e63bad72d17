/*
 * Stores the third-party account identifiers and nicknames named in the field comments, as strings
 * exposed through plain getters and setters.
 */
package cc.android.supu.bean;

public class ThirdAuthBean extends BaseBean {

	/**
	 * The fields have no access modifier, so other classes in this package can read or change them
	 * directly without going through the setters; an unset field is null.
	 */
	String sinaOpenID;// 新浪OpenID
	String weiXinOpenID;// 微信OpenID
	String alipayNickname;// 支付宝昵称
	String alipayOpenID;// 支付宝OpenID
	String sinaNickname;// 新浪昵称
	String weiXinNickname;// 微信昵称

	public String getAlipayOpenID() {
		return alipayOpenID;
	}

	public void setAlipayOpenID(String alipayOpenID) {
		this.alipayOpenID = alipayOpenID;
	}

	public String getSinaOpenID() {
		return sinaOpenID;
	}

	public void setSinaOpenID(String sinaOpenID) {
		this.sinaOpenID = sinaOpenID;
	}

	public String getWeiXinOpenID() {
		return weiXinOpenID;
	}

	public void setWeiXinOpenID(String weiXinOpenID) {
		this.weiXinOpenID = weiXinOpenID;
	}

	public String getAlipayNickname() {
		return alipayNickname;
	}

	public void setAlipayNickname(String alipayNickname) {
		this.alipayNickname = alipayNickname;
	}

	public String getSinaNickname() {
		return sinaNickname;
	}

	public void setSinaNickname(String sinaNickname) {
		this.sinaNickname = sinaNickname;
	}

	public String getWeiXinNickname() {
		return weiXinNickname;
	}

	public void setWeiXinNickname(String weiXinNickname) {
		this.weiXinNickname = weiXinNickname;
	}
}
