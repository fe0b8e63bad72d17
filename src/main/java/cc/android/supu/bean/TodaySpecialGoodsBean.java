/*
 * Describes one goods item for a special sale, holding several image strings, three prices and
 * stock details as fields with plain getters and setters and no logic of its own.
 */
package cc.android.supu.bean;

public class TodaySpecialGoodsBean extends BaseBean {

	private String goodsId;
	private String imageSD;
	private String goodsLabels;
	private String goodsName;
	private String warehouse;
	/**
	 * commentCount is kept as a String, unlike the numeric stock, so counting or sorting by it
	 * needs parsing.
	 */
	private String commentCount;
	private String imageSmall;
	/**
	 * Prices are doubles, so sums can carry binary rounding error; for example, 0.1 + 0.2 yields
	 * 0.30000000000000004.
	 */
	private double activityPrice;
	/**
	 * This flag reads false until set; its getter is isNoStock() and its setter is setIsNoStock().
	 */
	private boolean isNoStock;// 是否沽清
	private String goodsImage;
	private double originalPrice;
	private double shopPrice;
	private String imageHD;
	/**
	 * promotionStock reads 0 until set, which looks the same as a stock of zero.
	 */
	private int promotionStock;

	public int getPromotionStock() {
		return promotionStock;
	}

	public void setPromotionStock(int promotionStock) {
		this.promotionStock = promotionStock;
	}

	public String getImageHD() {
		return imageHD;
	}

	public void setImageHD(String imageHD) {
		this.imageHD = imageHD;
	}

	public double getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(double shopPrice) {
		this.shopPrice = shopPrice;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public double getActivityPrice() {
		return activityPrice;
	}

	public void setActivityPrice(double activityPrice) {
		this.activityPrice = activityPrice;
	}

	public boolean isNoStock() {
		return isNoStock;
	}

	public void setIsNoStock(boolean isNoStock) {
		this.isNoStock = isNoStock;
	}

	public String getImageSmall() {
		return imageSmall;
	}

	public void setImageSmall(String imageSmall) {
		this.imageSmall = imageSmall;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public String getGoodsLabels() {
		return goodsLabels;
	}

	public void setGoodsLabels(String goodsLabels) {
		this.goodsLabels = goodsLabels;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getImageSD() {
		return imageSD;
	}

	public void setImageSD(String imageSD) {
		this.imageSD = imageSD;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
}
