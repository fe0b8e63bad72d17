/*
 * Holds one cart snapshot as a tree: this bean carries the cart-wide totals, and getCartList
 * returns the seller groups (CartListBean), each of which holds goods, suits, tickets and
 * activities. Amounts are strings, so any arithmetic needs parsing first, while count and integral
 * are ints. There is no validation; getCartList and getDeliveryDes are the only accessors that
 * substitute a value for null.
 */
package cc.android.supu.bean;

import cc.android.supu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 购物车 属性
 */
public class CartBean extends BaseBean {

	/**
	 * Holds null until getCartList first runs, or again after setCartList(null).
	 */
	private List<CartListBean> cartList;
	private String clearanceAmount;
	private int count;
	private String deliveryDes;
	private String discountAmount;
	private int integral;
	private String origCategoryAmount;
	private String originalAmount;
	private String sellerFlag;
	private String shippingFreight;
	private String sumAmount;
	private String tariffAmount;
	private String goodsName;
	private String goodsSN;
	private int activityType;
	private boolean isGift;
	private boolean selected;
	private boolean operation;
	private String isOnSale;
	private boolean isNoStock;
	private Integer stock;
	private String imgFile;
	private String shopPrice;
	private String marketPrice;

	/**
	 * Never returns null: on the first call, or after setCartList(null), it stores a new empty
	 * list, so items added to the returned list stay in this bean.
	 */
	public List<CartListBean> getCartList() {
		if (cartList == null) {
			cartList = new ArrayList<CartListBean>();
		}
		return cartList;
	}

	public void setCartList(List<CartListBean> cartList) {
		this.cartList = cartList;
	}

	public String getClearanceAmount() {
		return clearanceAmount;
	}

	public void setClearanceAmount(String clearanceAmount) {
		this.clearanceAmount = clearanceAmount;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public String getShippingFreight() {
		return shippingFreight;
	}

	public void setShippingFreight(String shippingFreight) {
		this.shippingFreight = shippingFreight;
	}

	public String getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}

	public String getTariffAmount() {
		return tariffAmount;
	}

	public void setTariffAmount(String tariffAmount) {
		this.tariffAmount = tariffAmount;
	}

	public String getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(String originalAmount) {
		this.originalAmount = originalAmount;
	}

	public String getSellerFlag() {
		return sellerFlag;
	}

	public void setSellerFlag(String sellerFlag) {
		this.sellerFlag = sellerFlag;
	}

	/**
	 * Returns an empty string when StringUtils.isNullOrBlank accepts the stored value, so callers
	 * can display or append it without a null check; the field itself is left unchanged.
	 */
	public String getDeliveryDes() {
		return StringUtils.isNullOrBlank(deliveryDes) ? "" : deliveryDes;
	}

	public void setDeliveryDes(String deliveryDes) {
		this.deliveryDes = deliveryDes;
	}

	/** 优惠叠加 */
	public String getOrigCategoryAmount() {
		return origCategoryAmount;
	}

	public void setOrigCategoryAmount(String origCategoryAmount) {
		this.origCategoryAmount = origCategoryAmount;
	}

	/**
	 * The fields from goodsName to marketPrice have getters but no setters in this class, so
	 * nothing here assigns them and they read as null, 0 or false unless assigned outside these
	 * methods.
	 */
	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsSN() {
		return goodsSN;
	}

	public int getActivityType() {
		return activityType;
	}

	public boolean isIsGift() {
		return isGift;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isOperation() {
		return operation;
	}

	public String getIsOnSale() {
		return isOnSale;
	}

	public boolean isIsNoStock() {
		return isNoStock;
	}

	/**
	 * Unlike count, stock is a boxed Integer and may be null; unboxing it into an int without a
	 * check throws NullPointerException.
	 */
	public Integer getStock() {
		return stock;
	}

	public String getImgFile() {
		return imgFile;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public String getMarketPrice() {
		return marketPrice;
	}
}
