/*
 * Holds one goods entry for a list view, plus list-level data: prices, images, stock and sale
 * flags, activities, packages, page info and a growing list of GoodsBaseBean items. Most members
 * are plain accessors. A few getters return "" for null strings, or a lazily created empty list
 * that stays stored. getActivitySampleList sorts its stored list on every read, highest salience
 * first. addGoodsBeans appends batch after batch to goodsList, which stays null until the first
 * append.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsListBean extends BaseBean {

	private String goodsId;
	private String goodsName;
	private String goodsCode;
	private double activityPrice;
	private int commentCount;
	private String goodsImage;
	private String imageSmall;
	private boolean isStock;
	private int isOnSale;
	private String slogan;
	private String goodsScore;
	private String soldNumber;
	private int promotionStock;
	private ActivityBean activity;
	private String sourceType;
	private String categoryId;
	private String goodsLabels;
	private String activityIcon;
	private String originalPrice;
	private String mobilePrice;
	private String goodsPrice;
	private String supuPrice;
	private String sellerName;
	private MediaBean goodsMedia;
	private String imageSD;
	private String imageHD;
	private boolean isMobile;
	private String warehouse;
	private boolean freeShipment;
	private List<GoodsPackageMandatedBean> goodsPackageMandatedList;
	private List<ActivitySampleListBean> activitySampleList;
	private boolean isItemDrawerOpen;
	private PageInfoBean pageInfo;
	private List<GoodsBaseBean> goodsList;

	public boolean isItemDrawerOpen() {
		return isItemDrawerOpen;
	}

	public void setItemDrawerOpen(boolean isItemDrawerOpen) {
		this.isItemDrawerOpen = isItemDrawerOpen;
	}

	public String getCategoryId() {
		// A null category id comes back as ""; a blank stored value is returned unchanged.
		return categoryId == null ? "" : categoryId;
	}

	public boolean isFreeShipment() {
		return freeShipment;
	}

	public void setFreeShipment(boolean freeShipment) {
		this.freeShipment = freeShipment;
	}

	/**
	 * Replaces a null list with an empty stored one, then sorts the stored list in place by
	 * descending salience on every call, so the list passed to setActivitySampleList is itself
	 * reordered. Collections.sort is stable, so samples with equal salience keep their relative
	 * order. Example: saliences [2, 5, 2] become [5, 2, 2].
	 */
	public List<ActivitySampleListBean> getActivitySampleList() {
		if (activitySampleList == null) {
			activitySampleList = new ArrayList<ActivitySampleListBean>();
		}
		Collections.sort(activitySampleList, new ActivitySalienceComparator());
		return activitySampleList;
	}

	public void setActivitySampleList(
			List<ActivitySampleListBean> activitySampleList) {
		this.activitySampleList = activitySampleList;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getActivityIcon() {
		return activityIcon;
	}

	public void setActivityIcon(String activityIcon) {
		this.activityIcon = activityIcon;
	}

	public double getActivityPrice() {
		return activityPrice;
	}

	public void setActivityPrice(double activityPrice) {
		this.activityPrice = activityPrice;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getPromotionStock() {
		return promotionStock;
	}

	public void setPromotionStock(int promotionStock) {
		this.promotionStock = promotionStock;
	}

	public String getImageSmall() {
		return imageSmall;
	}

	public void setImageSmall(String imageSmall) {
		this.imageSmall = imageSmall;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getSourceType() {
		// A null source type comes back as "".
		return sourceType == null ? "" : sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public ActivityBean getActivity() {
		return activity;
	}

	public void setActivity(ActivityBean activity) {
		this.activity = activity;
	}

	public boolean isStock() {
		return isStock;
	}

	public void setStock(boolean isStock) {
		this.isStock = isStock;
	}

	public int getIsOnSale() {
		return isOnSale;
	}

	public void setIsOnSale(int isOnSale) {
		this.isOnSale = isOnSale;
	}

	public String getGoodsLabels() {
		return goodsLabels;
	}

	public void setGoodsLabels(String goodsLabels) {
		this.goodsLabels = goodsLabels;
	}

	/**
	 * Replaces a null list with an empty ArrayList that stays stored, so later reads return the
	 * same list.
	 */
	public List<GoodsPackageMandatedBean> getGoodsPackageMandatedList() {
		if (goodsPackageMandatedList == null) {
			goodsPackageMandatedList = new ArrayList<GoodsPackageMandatedBean>();
		}
		return goodsPackageMandatedList;
	}

	public void setGoodsPackageMandatedList(
			List<GoodsPackageMandatedBean> goodsPackageMandatedList) {
		this.goodsPackageMandatedList = goodsPackageMandatedList;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getGoodsScore() {
		return goodsScore;
	}

	public void setGoodsScore(String goodsScore) {
		this.goodsScore = goodsScore;
	}

	public MediaBean getGoodsMedia() {
		return goodsMedia;
	}

	public void setGoodsMedia(MediaBean goodsMedia) {
		this.goodsMedia = goodsMedia;
	}

	public String getImageSD() {
		return imageSD;
	}

	public void setImageSD(String imageSD) {
		this.imageSD = imageSD;
	}

	public String getImageHD() {
		return imageHD;
	}

	public void setImageHD(String imageHD) {
		this.imageHD = imageHD;
	}

	public String getSoldNumber() {
		return soldNumber;
	}

	public void setSoldNumber(String soldNumber) {
		this.soldNumber = soldNumber;
	}

	public String getOriginalPrice() {
		// A null original price comes back as ""; other values pass through unchanged.
		return originalPrice == null ? "" : originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getMobilePrice() {
		return mobilePrice;
	}

	public void setMobilePrice(String mobilePrice) {
		this.mobilePrice = mobilePrice;
	}

	public String getSupuPrice() {
		return supuPrice;
	}

	public void setSupuPrice(String supuPrice) {
		this.supuPrice = supuPrice;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public boolean isMobile() {
		return isMobile;
	}

	public void setMobile(boolean isMobile) {
		this.isMobile = isMobile;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		this.pageInfo = pageInfo;
	}

	/**
	 * Returns null until addGoodsBeans has run once. There is no setter, so appending is the only
	 * way to fill this list.
	 */
	public List<GoodsBaseBean> getGoodsList() {
		return goodsList;
	}

	/**
	 * Creates the list on first use, then appends the given items after the existing ones, so
	 * repeated calls build up the batches in arrival order and keep duplicates. goodsBeans must
	 * not be null, or addAll throws NullPointerException.
	 */
	public void addGoodsBeans(List<GoodsBaseBean> goodsBeans) {
		if (goodsList == null) {
			goodsList = new ArrayList<GoodsBaseBean>();
		}
		goodsList.addAll(goodsBeans);
	}
}
