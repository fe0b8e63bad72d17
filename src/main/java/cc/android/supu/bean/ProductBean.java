/*
 * Wraps a product's details and its merchant. Both getters create and store an empty bean on first
 * read when none is set, so callers never get null and later reads return the same object.
 */
package cc.android.supu.bean;

public class ProductBean extends BaseBean {

	/**
	 * 商品详情
	 */
	private ProductDetailsBean product;
	/**
	 * 商家信息
	 */
	private ProductMerChantBean merchant;

	public ProductDetailsBean getProduct() {
		if(product == null){
			product = new ProductDetailsBean();
		}
		return product;
	}

	public void setProduct(ProductDetailsBean product) {
		this.product = product;
	}

	public ProductMerChantBean getMerchant() {
		if(merchant == null){
			merchant = new ProductMerChantBean();
		}
		return merchant;
	}

	public void setMerchant(ProductMerChantBean merchant) {
		this.merchant = merchant;
	}

}
