/*
 * Carries the set of order status values listed below, each as a String with a plain getter and
 * setter, and adds no logic of its own.
 */
package cc.android.supu.bean;

public class StatusBean extends BaseBean {

	/**
	 * Each of these entries is text rather than a boolean, so callers must compare the string
	 * themselves, and any field never set reads null.
	 */
	private String returnBack;// 退换货
	private String canclable;// 订单取消
	private String deliveryInfo;// 物流信息
	private String confirm;// 收货确认
	private String estimate;// 订单评价
	private String applyService;// 申请售后
	private String showDetailStatus;// 是否显示详情状态

	public String getReturnBack() {
		return returnBack;
	}

	public void setReturnBack(String returnBack) {
		this.returnBack = returnBack;
	}

	public String getCanclable() {
		return canclable;
	}

	public void setCanclable(String canclable) {
		this.canclable = canclable;
	}

	public String getDeliveryInfo() {
		return deliveryInfo;
	}

	public void setDeliveryInfo(String deliveryInfo) {
		this.deliveryInfo = deliveryInfo;
	}

	public String getConfirm() {
		return confirm;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}

	public String getEstimate() {
		return estimate;
	}

	public void setEstimate(String estimate) {
		this.estimate = estimate;
	}

	public String getApplyService() {
		return applyService;
	}

	public void setApplyService(String applyService) {
		this.applyService = applyService;
	}

	public String getShowDetailStatus() {
		return showDetailStatus;
	}

	public void setShowDetailStatus(String showDetailStatus) {
		this.showDetailStatus = showDetailStatus;
	}

}
