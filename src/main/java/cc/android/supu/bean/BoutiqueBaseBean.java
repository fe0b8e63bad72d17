/*
 * Holds one item's display data as thirteen String fields, each with a plain getter and setter. No
 * field is parsed or checked: whatever string is set, including null, comes back unchanged. Every
 * field is null until its setter runs.
 */
package cc.android.supu.bean;

public class BoutiqueBaseBean extends BaseBean {
	
	/**
	 * Kept as text like the other counts here, so a caller needing a number must parse it itself.
	 */
	private String CommentCount;
	private String FlashSaleId;
	/**
	 * Three price strings sit side by side, and nothing here compares them or checks that they are
	 * numeric.
	 */
	private String FlashSalePrice;
	private String GoodsImage;
	private String GoodsLargeImage;
	private String GoodsName;
	private String GoodsSN;
	private String GoodsSlogan;
	private String MarketPrice;
	private String ShopPrice;
	private String SmallImage;
	
	private String SoldNumber;
	/**
	 * A String here, while GoodsDetailBean keeps its own Stock as an int, so the two are not
	 * interchangeable.
	 */
	private String Stock;
	
	public String getCommentCount() {
		return CommentCount;
	}
	public String getFlashSaleId() {
		return FlashSaleId;
	}
	public String getFlashSalePrice() {
		return FlashSalePrice;
	}
	public String getGoodsImage() {
		return GoodsImage;
	}
	public String getGoodsLargeImage() {
		return GoodsLargeImage;
	}
	public String getGoodsName() {
		return GoodsName;
	}
	public String getGoodsSN() {
		return GoodsSN;
	}
	public String getGoodsSlogan() {
		return GoodsSlogan;
	}
	public String getMarketPrice() {
		return MarketPrice;
	}
	public String getShopPrice() {
		return ShopPrice;
	}
	public String getSmallImage() {
		return SmallImage;
	}
	
	public String getSoldNumber() {
		return SoldNumber;
	}
	public String getStock() {
		return Stock;
	}
	public void setCommentCount(String commentCount) {
		CommentCount = commentCount;
	}
	public void setFlashSaleId(String flashSaleId) {
		FlashSaleId = flashSaleId;
	}
	public void setFlashSalePrice(String flashSalePrice) {
		FlashSalePrice = flashSalePrice;
	}
	public void setGoodsImage(String goodsImage) {
		GoodsImage = goodsImage;
	}
	public void setGoodsLargeImage(String goodsLargeImage) {
		GoodsLargeImage = goodsLargeImage;
	}
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}
	public void setGoodsSN(String goodsSN) {
		GoodsSN = goodsSN;
	}
	public void setGoodsSlogan(String goodsSlogan) {
		GoodsSlogan = goodsSlogan;
	}
	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}
	public void setShopPrice(String shopPrice) {
		ShopPrice = shopPrice;
	}
	public void setSmallImage(String smallImage) {
		SmallImage = smallImage;
	}
	
	public void setSoldNumber(String soldNumber) {
		SoldNumber = soldNumber;
	}
	public void setStock(String stock) {
		Stock = stock;
	}
	

}
