/*
 * One goods entry in the list held by ToEaidListBean, carrying goods details, prices, a score and
 * an OrderSN. Every field is a String except IsNoStock, a primitive boolean that reads false until
 * set.
 */
package cc.android.supu.bean;

/**
 * 生产型评价列表
 * 
 */
public class ToEaidBaseBean extends BaseBean {
	private String AddTime;
	private String BrandID;
	private String CategoryID;
	private String CommentCount;// 评论次数
	private String GoodsLableString;// 商品标签
	private String GoodsName;// 商品名称
	private String GoodsSN;
	/**
	 * Text on the 0-10 scale noted here; to show stars, a caller parses it and halves it, so "7"
	 * gives 3.5 stars and "10" gives five.
	 */
	private String GoodsScore;// 商品评分 0-10 （五颗星就是10分）
	private String GoodsSlogan;// 商品广告语
	private String GoodsSort;
	private String ImgFile;// 评晒位索引图地址
	/**
	 * Integral, like the two prices, must be parsed before arithmetic; MarketPrice and ShopPrice
	 * are not compared here.
	 */
	private String Integral;// 可换购得积分
	/**
	 * Read through isIsNoStock, the only getter here that does not return a String.
	 */
	private boolean IsNoStock;
	private String MarketPrice;// 市场价
	/**
	 * OrderSN and AddTime are Strings; nothing here parses AddTime or checks the form of OrderSN.
	 */
	private String OrderSN;
	private String ShopPrice;// 售价

	public String getAddTime() {
		return AddTime;
	}

	public String getBrandID() {
		return BrandID;
	}

	public String getCategoryID() {
		return CategoryID;
	}

	public String getCommentCount() {
		return CommentCount;
	}

	public String getGoodsLableString() {
		return GoodsLableString;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public String getGoodsSN() {
		return GoodsSN;
	}

	public String getGoodsScore() {
		return GoodsScore;
	}

	public String getGoodsSlogan() {
		return GoodsSlogan;
	}

	public String getGoodsSort() {
		return GoodsSort;
	}

	public String getImgFile() {
		return ImgFile;
	}

	public String getIntegral() {
		return Integral;
	}

	public String getMarketPrice() {
		return MarketPrice;
	}

	public String getOrderSN() {
		return OrderSN;
	}

	public String getShopPrice() {
		return ShopPrice;
	}

	public boolean isIsNoStock() {
		return IsNoStock;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public void setBrandID(String brandID) {
		BrandID = brandID;
	}

	public void setCategoryID(String categoryID) {
		CategoryID = categoryID;
	}

	public void setCommentCount(String commentCount) {
		CommentCount = commentCount;
	}

	public void setGoodsLableString(String goodsLableString) {
		GoodsLableString = goodsLableString;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public void setGoodsSN(String goodsSN) {
		GoodsSN = goodsSN;
	}

	public void setGoodsScore(String goodsScore) {
		GoodsScore = goodsScore;
	}

	public void setGoodsSlogan(String goodsSlogan) {
		GoodsSlogan = goodsSlogan;
	}

	public void setGoodsSort(String goodsSort) {
		GoodsSort = goodsSort;
	}

	public void setImgFile(String imgFile) {
		ImgFile = imgFile;
	}

	public void setIntegral(String integral) {
		Integral = integral;
	}

	public void setIsNoStock(boolean isNoStock) {
		IsNoStock = isNoStock;
	}

	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}

	public void setOrderSN(String orderSN) {
		OrderSN = orderSN;
	}

	public void setShopPrice(String shopPrice) {
		ShopPrice = shopPrice;
	}

}
