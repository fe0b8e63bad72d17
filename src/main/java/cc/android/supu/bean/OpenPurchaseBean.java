/*
 * Holds one item in a discounted-purchase promotion: its ids, prices, stock, sales counts, flags
 * and an optional nested PurchaseGoodsBean. Most numbers are kept as strings. A few getters
 * replace missing values with "0" so display and parsing code get a number-like string.
 */
package cc.android.supu.bean;

import cc.android.supu.util.StringUtils;

public class OpenPurchaseBean extends BaseBean {

	/**
	 * Kept as the raw code string; the numbers in the note are not mapped to constants here.
	 */
	private String bonusClasses; // 红包类别：1.我要试 2.好友赠送 3.免费领 4.满单享
	private String createTime; // 添加日期
	private String goodsCode; // 出货码
	private String discount;// 折扣
	private String id; // 每个商品对应的ID
	private boolean del; // 是否删除
	private String goodsId;//商品ID
	private String goodsName;// 商品名称
	private String image; // 商品图片
	/**
	 * Nested goods record; its getter returns null when none is set.
	 */
	private PurchaseGoodsBean goods; // 商品信息
	private String marketPrice; // 商品市场价
	private String promotionId; // 参与抽奖活动的ID
	private String promotionPrice;// 参与活动后的价格
	/**
	 * Holds "1" or "0" as text, per the note, and is not converted to a boolean here.
	 */
	private String realSaleCount;// 是否为真实销量 1-真实销量 0-虚拟销量
	private String recommendSort;// 推荐顺序 1-5
	private String singleAccount; // 单子总金额
	private boolean stillSale; // 是否继续
	private String stock; // 库存
	private String supuPrice; // 速普价
	private String mobilePrice; // 手机下单价
	private String totalAccount; // 拆单总需要金额
	private String updateTime; // 更新时间
	private String virtualSaleCount; // 虚拟销售量
	private String vers; // vers版本
	private String sourceType;

	public String getBonusClasses() {
		return bonusClasses;
	}

	public void setBonusClasses(String bonusClasses) {
		this.bonusClasses = bonusClasses;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public boolean isDel() {
		return del;
	}

	public void setDel(boolean del) {
		this.del = del;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public String getPromotionPrice() {
		return promotionPrice;
	}

	public void setPromotionPrice(String promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public String getRealSaleCount() {
		return realSaleCount;
	}

	public void setRealSaleCount(String realSaleCount) {
		this.realSaleCount = realSaleCount;
	}

	public String getRecommendSort() {
		return recommendSort;
	}

	public void setRecommendSort(String recommendSort) {
		this.recommendSort = recommendSort;
	}

	public String getSingleAccount() {
		return singleAccount;
	}

	public void setSingleAccount(String singleAccount) {
		this.singleAccount = singleAccount;
	}

	public boolean isStillSale() {
		return stillSale;
	}

	public void setStillSale(boolean stillSale) {
		this.stillSale = stillSale;
	}

	/**
	 * Treats null and blank the same: both read as "0", so "" or "  " never reach the caller.
	 */
	public String getStock() {
		return StringUtils.isNullOrBlank(stock) ? "0" : stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getSupuPrice() {
		// Only null is replaced by "0"; unlike getStock(), a blank string is returned as it is, so
		// a parse of "" would still fail.
		return supuPrice == null ? "0" : supuPrice;
	}

	public void setSupuPrice(String supuPrice) {
		this.supuPrice = supuPrice;
	}

	public String getMobilePrice() {
		return mobilePrice;
	}

	public void setMobilePrice(String mobilePrice) {
		this.mobilePrice = mobilePrice;
	}

	public String getTotalAccount() {
		return totalAccount;
	}

	public void setTotalAccount(String totalAccount) {
		this.totalAccount = totalAccount;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getVirtualSaleCount() {
		return virtualSaleCount;
	}

	public void setVirtualSaleCount(String virtualSaleCount) {
		this.virtualSaleCount = virtualSaleCount;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public PurchaseGoodsBean getGoods() {
		return goods;
	}

	public void setGoods(PurchaseGoodsBean goods) {
		this.goods = goods;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getVers() {
		return vers;
	}

	public void setVers(String vers) {
		this.vers = vers;
	}

	public String getMarketPrice() {
		// Same rule as getSupuPrice(): null reads as "0", a blank value is passed through.
		return marketPrice == null ? "0" : marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	/**
	 * Declared after the other accessors; no default, so it reads as null until set.
	 */
	private String goodsSlogan;

	public String getGoodsSlogan() {
		return goodsSlogan;
	}

	public void setGoodsSlogan(String goodsSlogan) {
		this.goodsSlogan = goodsSlogan;
	}
}
