/*
 * Carries a goods item's category tax value, default image and seller name as plain strings, each
 * read and written through a getter and setter with no checks or defaults, so unset values come
 * back null.
 */
package cc.android.supu.bean;

public class OrderGoodsInfoBean extends BaseBean {

	/**
	 * 所属分类税收比例
	 */
	private String categoryTax;
	/**
	 * 缩略图
	 */
	private String defaultImage;
	
	private String sellerName;//商家名称

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getCategoryTax() {
		return categoryTax;
	}

	public void setCategoryTax(String categoryTax) {
		this.categoryTax = categoryTax;
	}

	public String getDefaultImage() {
		return defaultImage;
	}

	public void setDefaultImage(String defaultImage) {
		this.defaultImage = defaultImage;
	}

}
