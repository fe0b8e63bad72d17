/*
 * Describes one payment option by its key, display name and logo path, all strings stored and
 * returned unchanged, so an unset option reads null for each.
 */
package cc.android.supu.bean;

public class PayStyleBean extends BaseBean {

	/**
	 * 支付名称id
	 */
	private String payKey;

	/**
	 * 支付名称
	 */
	private String payName;

	/**
	 * 支付方式的logo
	 */
	private String payLogoPath;

	public String getPayKey() {
		return payKey;
	}

	public void setPayKey(String payKey) {
		this.payKey = payKey;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getPayLogoPath() {
		return payLogoPath;
	}

	public void setPayLogoPath(String payLogoPath) {
		this.payLogoPath = payLogoPath;
	}

}
