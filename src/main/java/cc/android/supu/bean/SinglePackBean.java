/*
 * Holds the data for one pack entry as private fields. Each field is read and written through a
 * matching getter and setter, with no checks, conversion or derived values, so whatever a caller
 * sets is returned unchanged.
 */
package cc.android.supu.bean;

public class SinglePackBean extends BaseBean {
	private String imageData;
	private String groupName;
	private String packCode;
	/**
	 * Both price and supuPrice are strings, so any comparison or arithmetic on them needs the
	 * caller to parse the text first; unset, they are null.
	 */
	private String price;
	/**
	 * As an int, minBuyCount reads 0 until set, so an unset count cannot be told apart from an
	 * explicit zero.
	 */
	private int minBuyCount;
	private String supuPrice;
	private String id;
	private int status;
	private boolean defaultShow;
	private int salesPromotion;
	private boolean buyDirect;
	public int getSalesPromotion() {
		return salesPromotion;
	}
	public void setSalesPromotion(int salesPromotion) {
		this.salesPromotion = salesPromotion;
	}
	public String getSupuPrice() {
		return supuPrice;
	}
	public void setSupuPrice(String supuPrice) {
		this.supuPrice = supuPrice;
	}
	public String getPackCode() {
		return packCode;
	}
	public void setPackCode(String packCode) {
		this.packCode = packCode;
	}
	public String getImageData() {
		return imageData;
	}
	public void setImageData(String imageData) {
		this.imageData = imageData;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public int getMinBuyCount() {
		return minBuyCount;
	}
	public void setMinBuyCount(int minBuyCount) {
		this.minBuyCount = minBuyCount;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public boolean isDefaultShow() {
		return defaultShow;
	}
	public void setDefaultShow(boolean defaultShow) {
		this.defaultShow = defaultShow;
	}
	public boolean isBuyDirect() {
		return buyDirect;
	}
	public void setBuyDirect(boolean buyDirect) {
		this.buyDirect = buyDirect;
	}
}
