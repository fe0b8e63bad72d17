/*
 * Groups the parameters and results of a member-club product query: industry id, level, location
 * code, product and sort type, plus one page of products. The int fields read as 0 until set.
 */
package cc.android.supu.bean;

public class MemberClubBean extends BaseBean {
	private String industryId;
	private int level;
	private String locationCode;
	/**
	 * Despite its name, this field holds a ProductListBean, not a pager type.
	 */
	private ProductListBean pagerInfo;
	private int productType;
	private int sortType;

	public String getIndustryId() {
		return industryId;
	}

	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	public ProductListBean getPagerInfo() {
		return pagerInfo;
	}

	public void setPagerInfo(ProductListBean pagerInfo) {
		this.pagerInfo = pagerInfo;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}
}
