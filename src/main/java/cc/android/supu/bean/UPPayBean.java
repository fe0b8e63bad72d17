/*
 * Two Strings, ServerMode and TradeNumber, stored and returned unchanged with no parsing or
 * checks.
 */
package cc.android.supu.bean;

public class UPPayBean extends BaseBean {
	private String ServerMode;
	private String TradeNumber;

	public String getServerMode() {
		return ServerMode;
	}

	public String getTradeNumber() {
		return TradeNumber;
	}

	public void setServerMode(String serverMode) {
		ServerMode = serverMode;
	}

	public void setTradeNumber(String tradeNumber) {
		TradeNumber = tradeNumber;
	}

}
