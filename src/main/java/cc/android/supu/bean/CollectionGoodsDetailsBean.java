/*
 * Holds one goods entry's details: ids, display strings, a sale flag, seller and comment figures,
 * and an optional GoodsCollectionPromotionBean. Every field has a plain getter and setter with no
 * fallback, so any object field can come back null.
 */
package cc.android.supu.bean;

public class CollectionGoodsDetailsBean extends BaseBean {

	/**
	 * goodsId is a String while sellerId below is an int; CartGoodsBean keeps sellerId as a
	 * String, so matching the two needs conversion.
	 */
	private String goodsId;
	private String goodsName;
	private String shopPrice;
	private String originalPrice;
	private String goodsLabel;
	private String image;
	private String warehouse;

	private String activityIcon;
	/**
	 * An int rather than a boolean, unlike CartGoodsBean.isOnSale; it reads 0 when never set.
	 */
	private int isOnSale; // 是否上架
	private String sellerName;
	private int sellerId;
	private int commentCount;
	private String slogan;
	/**
	 * A String here, whereas CartGoodsBean holds sourceType as an int.
	 */
	private String sourceType;// 指商品来源

	/**
	 * Stays null when no promotion was set, because getGoodsCollectionPromotion does not create a
	 * default.
	 */
	private GoodsCollectionPromotionBean goodsCollectionPromotion;

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getActivityIcon() {
		return activityIcon;
	}

	public void setActivityIcon(String activityIcon) {
		this.activityIcon = activityIcon;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getGoodsLabel() {
		return goodsLabel;
	}

	public void setGoodsLabel(String goodsLabel) {
		this.goodsLabel = goodsLabel;
	}

	public int getIsOnSale() {
		return isOnSale;
	}

	public void setIsOnSale(int isOnSale) {
		this.isOnSale = isOnSale;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public GoodsCollectionPromotionBean getGoodsCollectionPromotion() {
		return goodsCollectionPromotion;
	}

	public void setGoodsCollectionPromotion(
			GoodsCollectionPromotionBean goodsCollectionPromotion) {
		this.goodsCollectionPromotion = goodsCollectionPromotion;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

}
