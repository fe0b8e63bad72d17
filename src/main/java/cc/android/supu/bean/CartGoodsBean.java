/*
 * Describes one product line inside a cart group, with identifiers, price strings, stock and sale
 * flags, promotion data and tax figures. Prices and discounts are strings, while categoryTax and
 * categoryAmount are doubles, so comparing them needs conversion. Each field is read and written
 * on its own through its accessor pair, and getActivityList is the one getter that creates a value
 * when its field is null.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

/*
 * 购物车 分组 的商品属性
 */
public class CartGoodsBean extends BaseBean {

	/**
	 * Identifier and price fields are strings, so they keep whatever text was set, including an
	 * empty value or leading zeros.
	 */
	private String goodsName, warehouseName, goodsId, shopPrice, mobilePrice,
			imageSD;
	/**
	 * These flags default to false, so a bean whose setters were never called reads every one of
	 * them as false.
	 */
	private boolean selected, isNoStock, isOnSale, isMainPrice;
	private int count;
	private String originalPrice;
	/**
	 * activityType is a String here, while CartBean stores an int under the same name, so values
	 * move between the two only by conversion.
	 */
	private String activityType, discount, goodsDiscount, purchasePrice, wid,
			disAmount;
	/**
	 * These three ints read as 0 when never set.
	 */
	private int mandatedPackType, salesPromotion, giftType;
	private List<GoodsActivityBean> activityList;
	private String shopTrolleyId, orderSource, sellerId, storedId, orderPrice;

	private String categoryId, promotionType, title, brandId;
	private String mandatedPackId, reducePrice, giftSetId;
	private double categoryTax;
	private boolean isTaxShow;
	private int sourceType;// 指商品来源
	private String categoryTips;// 商品鼓励类目
	private double categoryAmount;// 商品鼓励类目金额

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getMobilePrice() {
		return mobilePrice;
	}

	public void setMobilePrice(String mobilePrice) {
		this.mobilePrice = mobilePrice;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getImageSD() {
		return imageSD;
	}

	public void setImageSD(String imageSD) {
		this.imageSD = imageSD;
	}

	/**
	 * The getter is isNoStock() but the setter is setIsNoStock, so the pair does not share one
	 * property name; isOnSale, isMainPrice and isTaxShow follow the same pattern.
	 */
	public boolean isNoStock() {
		return isNoStock;
	}

	public void setIsNoStock(boolean isNoStock) {
		this.isNoStock = isNoStock;
	}

	public boolean isOnSale() {
		return isOnSale;
	}

	public void setIsOnSale(boolean isOnSale) {
		this.isOnSale = isOnSale;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public int getGiftType() {
		return giftType;
	}

	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getGoodsDiscount() {
		return goodsDiscount;
	}

	public void setGoodsDiscount(String goodsDiscount) {
		this.goodsDiscount = goodsDiscount;
	}

	public String getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public String getDisAmount() {
		return disAmount;
	}

	public void setDisAmount(String disAmount) {
		this.disAmount = disAmount;
	}

	public String getShopTrolleyId() {
		return shopTrolleyId;
	}

	public void setShopTrolleyId(String shopTrolleyId) {
		this.shopTrolleyId = shopTrolleyId;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getStoredId() {
		return storedId;
	}

	public void setStoredId(String storedId) {
		this.storedId = storedId;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}

	public String getMandatedPackId() {
		return mandatedPackId;
	}

	public void setMandatedPackId(String mandatedPackId) {
		this.mandatedPackId = mandatedPackId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getReducePrice() {
		return reducePrice;
	}

	public void setReducePrice(String reducePrice) {
		this.reducePrice = reducePrice;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public boolean isMainPrice() {
		return isMainPrice;
	}

	public void setIsMainPrice(boolean isMainPrice) {
		this.isMainPrice = isMainPrice;
	}

	public int getMandatedPackType() {
		return mandatedPackType;
	}

	public void setMandatedPackType(int mandatedPackType) {
		this.mandatedPackType = mandatedPackType;
	}

	public int getSalesPromotion() {
		return salesPromotion;
	}

	public void setSalesPromotion(int salesPromotion) {
		this.salesPromotion = salesPromotion;
	}

	/**
	 * Never returns null: a null field is replaced by a new empty list stored in the bean, so
	 * adding to the result changes this bean, and setActivityList(null) makes the next call create
	 * a fresh list.
	 */
	public List<GoodsActivityBean> getActivityList() {
		if (activityList == null) {
			activityList = new ArrayList<GoodsActivityBean>();
		}
		return activityList;
	}

	public void setActivityList(List<GoodsActivityBean> activityList) {
		this.activityList = activityList;
	}

	public String getGiftSetId() {
		return giftSetId;
	}

	public void setGiftSetId(String giftSetId) {
		this.giftSetId = giftSetId;
	}

	/**
	 * Reads as 0.0 until setCategoryTax runs, so a zero here cannot be told apart from a tax that
	 * was never set.
	 */
	public double getCategoryTax() {
		return categoryTax;
	}

	/**
	 * setCategoryTax 审核通过后才确定税费
	 */
	public void setCategoryTax(double categoryTax) {
		this.categoryTax = categoryTax;
	}

	public boolean isTaxShow() {
		return isTaxShow;
	}

	/**
	 * setIsTaxShow 是否显示审核说明文案
	 */
	public void setIsTaxShow(boolean isTaxShow) {
		this.isTaxShow = isTaxShow;
	}

	/**
	 * sourceType is an int here, while CollectionGoodsDetailsBean keeps its sourceType as a
	 * String.
	 */
	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public String getCategoryTips() {
		return categoryTips;
	}

	public void setCategoryTips(String categoryTips) {
		this.categoryTips = categoryTips;
	}

	/**
	 * Returned as a double, so sums of several amounts can carry binary rounding; for example 0.1
	 * + 0.2 gives 0.30000000000000004.
	 */
	public double getCategoryAmount() {
		return categoryAmount;
	}

	public void setCategoryAmount(double categoryAmount) {
		this.categoryAmount = categoryAmount;
	}
}
