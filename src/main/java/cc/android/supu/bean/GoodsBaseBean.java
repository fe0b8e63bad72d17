/*
 * Holds one product's data: a GoodsActivityBean, a boolean flag and twenty-one String fields, each
 * with a plain getter and setter and no other logic. Values pass through unchanged, so
 * identifiers, counts, prices and flags kept as text are never parsed or validated here.
 * GoodsDetailBean extends this class, and MyCollectionBaseBean holds one as a field.
 */
package cc.android.supu.bean;

public class GoodsBaseBean extends BaseBean {

	/**
	 * The only nested bean here. It starts null, and nothing supplies a default, so a caller must
	 * check it before use.
	 */
	private GoodsActivityBean Activity;
	private String AddTime;

	private String BrandID;
	private String CategoryID;
	private String CommentCount;
	private String ExpContent;
	
	private String GoodsLabelString;
	private String GoodsName;
	private String GoodsSN;

	private String GoodsScore;
	private String GoodsService;

	private String GoodsSlogan;
	private String GoodsSort;

	private String ImgFile;
	/**
	 * Text like the other number-like fields here; no conversion happens when it is set or read.
	 */
	private String Integral;
	/**
	 * Defaults to false until setIsNoStock runs. Unlike IsOnSale below it, this is a real boolean,
	 * and its getter is isIsNoStock.
	 */
	private boolean IsNoStock;

	/**
	 * Stored as a String, not a boolean, so checking it means comparing text. Nothing here limits
	 * which strings it may hold.
	 */
	private String IsOnSale;
	private String LargeImage;
	/**
	 * MarketPrice and ShopPrice are both text, so any ordering or difference between them is left
	 * to callers, who must parse them first.
	 */
	private String MarketPrice;

	private String ShareText;
	private String ShopPrice;
	private String SmallImage;
	private String WarehouseName;

	public GoodsActivityBean getActivity() {
		return Activity;
	}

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

	public String getExpContent() {
		return ExpContent;
	}

	public String getGoodsLabelString() {
		return GoodsLabelString;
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

	public String getGoodsService() {
		return GoodsService;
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

	public String getIsOnSale() {
		return IsOnSale;
	}

	public String getLargeImage() {
		return LargeImage;
	}

	public String getMarketPrice() {
		return MarketPrice;
	}

	public String getShareText() {
		return ShareText;
	}

	public String getShopPrice() {
		return ShopPrice;
	}

	public String getSmallImage() {
		return SmallImage;
	}

	public String getWarehouseName() {
		return WarehouseName;
	}

	public boolean isIsNoStock() {
		return IsNoStock;
	}

	public void setActivity(GoodsActivityBean activity) {
		Activity = activity;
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

	public void setExpContent(String expContent) {
		ExpContent = expContent;
	}

	public void setGoodsLabelString(String goodsLabelString) {
		GoodsLabelString = goodsLabelString;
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

	public void setGoodsService(String goodsService) {
		GoodsService = goodsService;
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

	public void setIsOnSale(String isOnSale) {
		IsOnSale = isOnSale;
	}

	public void setLargeImage(String largeImage) {
		LargeImage = largeImage;
	}

	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}

	public void setShareText(String shareText) {
		ShareText = shareText;
	}

	public void setShopPrice(String shopPrice) {
		ShopPrice = shopPrice;
	}

	public void setSmallImage(String smallImage) {
		SmallImage = smallImage;
	}

	public void setWarehouseName(String warehouseName) {
		WarehouseName = warehouseName;
	}

}
