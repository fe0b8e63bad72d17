/*
 * Carries the three identifiers of a return message: order code, return id and goods detail id,
 * all as plain strings.
 */
package cc.android.supu.bean;

public class MessageBackBean extends BaseBean {
	private String orderCode;
	private String orderBackId;
	private String goodsDetailId;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOrderBackId() {
		return orderBackId;
	}

	public void setOrderBackId(String orderBackId) {
		this.orderBackId = orderBackId;
	}

	public String getGoodsDetailId() {
		return goodsDetailId;
	}

	public void setGoodsDetailId(String goodsDetailId) {
		this.goodsDetailId = goodsDetailId;
	}
}
