/*
 * Groups four update markers, for addresses, brands, categories and other data, as strings with
 * plain getters and setters.
 */
package cc.android.supu.bean;

public class UpdateBean extends BaseBean {

	/**
	 * Each marker is kept as text with no parsing, so callers compare values themselves and see
	 * null for any field never set.
	 */
	private String addressUpdate;
	private String brandUpdate;
	private String categoryUpdate;
	private String otherDataUpdate;

	public String getAddressUpdate() {
		return addressUpdate;
	}

	public void setAddressUpdate(String addressUpdate) {
		this.addressUpdate = addressUpdate;
	}

	public String getBrandUpdate() {
		return brandUpdate;
	}

	public void setBrandUpdate(String brandUpdate) {
		this.brandUpdate = brandUpdate;
	}

	public String getCategoryUpdate() {
		return categoryUpdate;
	}

	public void setCategoryUpdate(String categoryUpdate) {
		this.categoryUpdate = categoryUpdate;
	}

	public String getOtherDataUpdate() {
		return otherDataUpdate;
	}

	public void setOtherDataUpdate(String otherDataUpdate) {
		this.otherDataUpdate = otherDataUpdate;
	}

}
