/*
 * One shipping method with its fees, description and transit time. BasicFee, StepFee and FreeLimit
 * are Strings, and no fee rule is applied to them here; the separate ShippingFeeBean carries its
 * own ShippingFee field.
 */
package cc.android.supu.bean;

public class ShippingBean extends BaseBean {
	private String BasicFee;
	private String FreeLimit;
	/**
	 * The only numeric field, an int that stays 0 until set, so when ordering ascending by it,
	 * unset entries come first.
	 */
	private int Ordering;
	private String ShippingCode;
	private String ShippingDesc;
	/**
	 * ShippingID and ShippingCode are separate Strings; nothing here ties one to the other.
	 */
	private String ShippingID;
	private String ShippingName;
	private String StepFee;
	private String TransitTime;

	public String getBasicFee() {
		return BasicFee;
	}

	public String getFreeLimit() {
		return FreeLimit;
	}

	public int getOrdering() {
		return Ordering;
	}

	public String getShippingCode() {
		return ShippingCode;
	}

	public String getShippingDesc() {
		return ShippingDesc;
	}

	public String getShippingID() {
		return ShippingID;
	}

	public String getShippingName() {
		return ShippingName;
	}

	public String getStepFee() {
		return StepFee;
	}

	public String getTransitTime() {
		return TransitTime;
	}

	public void setBasicFee(String basicFee) {
		BasicFee = basicFee;
	}

	public void setFreeLimit(String freeLimit) {
		FreeLimit = freeLimit;
	}

	public void setOrdering(int ordering) {
		Ordering = ordering;
	}

	public void setShippingCode(String shippingCode) {
		ShippingCode = shippingCode;
	}

	public void setShippingDesc(String shippingDesc) {
		ShippingDesc = shippingDesc;
	}

	public void setShippingID(String shippingID) {
		ShippingID = shippingID;
	}

	public void setShippingName(String shippingName) {
		ShippingName = shippingName;
	}

	public void setStepFee(String stepFee) {
		StepFee = stepFee;
	}

	public void setTransitTime(String transitTime) {
		TransitTime = transitTime;
	}

}
