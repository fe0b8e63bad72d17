/*
 * A goods entry for a promotion, held entirely as Strings: names, image addresses, three prices
 * and counts. Nothing here relates MarketPrice, ShopPrice and PromotionPrice or checks that one is
 * lower than another, so any comparison or discount shown must be computed by the caller after
 * parsing.
 */
package cc.android.supu.bean;

public class PromotionBaseBean extends BaseBean {
	private String CommentCount;// 评论次数
	/**
	 * Three separate image addresses are kept (large, thumbnail, watermarked); a caller picks one
	 * and may find any of them null.
	 */
	private String GoodsLargeImage;// 商品大图片下载地址
	private String GoodsName;// 商品名称
	private String GoodsSN;// 商品编号
	private String GoodsSlogan;// 商品公认广告语
	private String Image;// 商品缩略图片下载地址
	private String MarketPrice;// 市场价格
	private String PromotionPrice;// 产品促销价
	private String ShopPrice;// 商品销售价
	private String SmallImage;// 商品水印图片下载地址
	/**
	 * SoldNumber, Stock and CommentCount are text too; parse them before arithmetic, and treat
	 * null as never set rather than as zero.
	 */
	private String SoldNumber;// 售出总量
	private String Stock;// 商品库存

	public String getCommentCount() {
		return CommentCount;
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

	public String getImage() {
		return Image;
	}

	public String getMarketPrice() {
		return MarketPrice;
	}

	public String getPromotionPrice() {
		return PromotionPrice;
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

	public void setImage(String image) {
		Image = image;
	}

	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}

	public void setPromotionPrice(String promotionPrice) {
		PromotionPrice = promotionPrice;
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
