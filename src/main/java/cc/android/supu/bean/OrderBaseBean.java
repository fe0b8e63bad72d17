/*
 * Holds one order's data as twenty String fields, each with a plain getter and setter and no other
 * logic. Values pass through unchanged: amounts, fees, discounts, statuses and region ids stay
 * text, so parsing, range checks and status comparison all fall to callers. Every field is null
 * until its setter runs.
 */
package cc.android.supu.bean;

public class OrderBaseBean extends BaseBean {

	
	private String Account;
	
	private String AddTime;
	private String Address;
	/**
	 * AreaID, CityID and ProvinceID are three independent strings, and nothing here checks that
	 * they nest inside each other.
	 */
	private String AreaID;
	private String CityID;
	private String Consignee;
	/**
	 * Discount, OrderAmount and ShippingFee are separate text values that this class never adds or
	 * subtracts. Any sum of them has to be worked out by a caller after parsing.
	 */
	private String Discount;
	private String Email;
	/**
	 * Mobile and Tel are both kept as text, with no format check.
	 */
	private String Mobile;
	
	
	private String OrderAmount;
	
	private String OrderSN;
	/**
	 * Order and pay status are plain strings whose allowed values are not limited here, so
	 * comparisons must match the exact text.
	 */
	private String OrderStatus;
	
	private String PayName;
	private String PayStatus;
	private String ProvinceID;
	private String RunningNumber;
	
	private String ShippingFee;
	
	private String ShippingName;
	private String Tel;
	/**
	 * Kept as a String, so leading zeros stay exactly as given.
	 */
	private String ZipCode;

	public String getAccount() {
		return Account;
	}

	public String getAddTime() {
		return AddTime;
	}

	public String getAddress() {
		return Address;
	}

	public String getAreaID() {
		return AreaID;
	}

	public String getCityID() {
		return CityID;
	}

	public String getConsignee() {
		return Consignee;
	}

	public String getDiscount() {
		return Discount;
	}

	public String getEmail() {
		return Email;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getOrderAmount() {
		return OrderAmount;
	}

	public String getOrderSN() {
		return OrderSN;
	}

	public String getOrderStatus() {
		return OrderStatus;
	}

	public String getPayName() {
		return PayName;
	}

	public String getPayStatus() {
		return PayStatus;
	}

	public String getProvinceID() {
		return ProvinceID;
	}

	public String getRunningNumber() {
		return RunningNumber;
	}

	public String getShippingFee() {
		return ShippingFee;
	}

	public String getShippingName() {
		return ShippingName;
	}

	public String getTel() {
		return Tel;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setAreaID(String areaID) {
		AreaID = areaID;
	}

	public void setCityID(String cityID) {
		CityID = cityID;
	}

	public void setConsignee(String consignee) {
		Consignee = consignee;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setOrderAmount(String orderAmount) {
		OrderAmount = orderAmount;
	}

	public void setOrderSN(String orderSN) {
		OrderSN = orderSN;
	}

	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}

	public void setPayName(String payName) {
		PayName = payName;
	}

	public void setPayStatus(String payStatus) {
		PayStatus = payStatus;
	}

	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}

	public void setRunningNumber(String runningNumber) {
		RunningNumber = runningNumber;
	}

	public void setShippingFee(String shippingFee) {
		ShippingFee = shippingFee;
	}

	public void setShippingName(String shippingName) {
		ShippingName = shippingName;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}

	
	

}
