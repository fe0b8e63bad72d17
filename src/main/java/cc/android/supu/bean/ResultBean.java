/*
 * Holds a request's return code, message and data, all as strings, and unlike the other beans here
 * it extends nothing. The capitalised field names carry through to the setter parameters, and
 * nothing here parses the code or the data.
 */
package cc.android.supu.bean;

public class ResultBean {
	/**
	 * 请求返回码
	 */
	private String RetCode;
	/**
	 * 请求返回的错误信息
	 */
	private String RetMessage;
	/**
	 * 请求返回值
	 */
	private String Data;

	public String getRetCode() {
		return RetCode;
	}

	public void setRetCode(String RetCode) {
		this.RetCode = RetCode;
	}

	public String getRetMessage() {
		return RetMessage;
	}

	public void setRetMessage(String RetMessage) {
		this.RetMessage = RetMessage;
	}

	public String getData() {
		return Data;
	}

	public void setData(String Data) {
		this.Data = Data;
	}
}
