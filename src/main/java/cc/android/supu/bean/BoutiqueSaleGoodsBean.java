/*
 * Represents one goods item in a product list, with promotion text, prices, counts, images, an
 * icon, a list of promotion features, a package list and a drawer flag. Most accessors pass fields
 * through unchanged. The exceptions are the start time, which is scaled by 1000, and the two
 * lazily created lists, of which the feature list is re-sorted by salience on every read. The
 * comment count, market price and category id getters substitute defaults for values that
 * StringUtils.isNullOrBlank rejects.
 */
package cc.android.supu.bean;

import cc.android.supu.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 商品列表中的item
 *
 */
public class BoutiqueSaleGoodsBean extends BaseBean {

    private String promotionName; // 活动名称
    private String goodsId;
    private String goodsName; // 商品名称
    private String goodsSlogan;
    private String activityIcon;
    private String promotionPrice;
    private int realSaleCount; // 已销量
    private int stock; // 库存量
    private int sourceType;

    private String categoryId;
    private String promotionDesc;
    private String linkinURI;

    private String slogan;
    private ActIconBean actIcon;
    /**
     * endTime is a string returned as stored, while startTime is a long whose getter scales it, so
     * the two are not in the same form.
     */
    private String endTime;
    private long startTime;

    private String imageName; // 商品图片
    private String supuPrice;
    private String commentNum;
    private String marketPrice;

    private List<ActivitySampleListBean> activitySampleList;// 促销特性列表
    private List<GoodsPackageMBean> goodsPackageMandatedList;// 套餐列表

    /**
     * Starts false until either of the two setters changes it.
     */
    private boolean isItemDrawerOpen = false;

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getLinkinURI() {
        return linkinURI;
    }

    public void setLinkinURI(String linkinURI) {
        this.linkinURI = linkinURI;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    /**
     * Unlike BoutiqueSaleBean.getActIcon, this returns null when no icon was set.
     */
    public ActIconBean getActIcon() {
        return actIcon;
    }

    public void setActIcon(ActIconBean actIcon) {
        this.actIcon = actIcon;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored value times 1000, so 1700 becomes 1700000; the setter stores the raw
     * value.
     */
    public long getStartTime() {
        return startTime * 1000;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public boolean isItemDrawerOpen() {
        return isItemDrawerOpen;
    }

    public void setItemDrawerOpen(boolean isItemDrawerOpen) {
        this.isItemDrawerOpen = isItemDrawerOpen;
    }

    /**
     * Writes the same field as setItemDrawerOpen; the two setters have the same effect.
     */
    public void setIsItemDrawerOpen(boolean isItemDrawerOpen) {
        this.isItemDrawerOpen = isItemDrawerOpen;
    }

    /**
     * Creates, stores and returns an empty ArrayList when unset, so callers never get null and
     * items they add stay on this object.
     */
    public List<GoodsPackageMBean> getGoodsPackageMandatedList() {
        if (null == goodsPackageMandatedList) {
            goodsPackageMandatedList = new ArrayList<GoodsPackageMBean>();
        }
        return goodsPackageMandatedList;
    }

    public void setGoodsPackageMandatedList(List<GoodsPackageMBean> goodsPackageMandatedList) {
        this.goodsPackageMandatedList = goodsPackageMandatedList;
    }

    /**
     * Lazily creates the list like the package getter, then sorts the stored list in place on
     * every call, so a list handed to the setter is itself reordered.
     */
    public List<ActivitySampleListBean> getActivitySampleList() {
        if (null == activitySampleList) {
            activitySampleList = new ArrayList<ActivitySampleListBean>();
        }

        // 按显著度从高到低排序
        Collections.sort(activitySampleList, new Comparator<ActivitySampleListBean>() {

            @Override
            public int compare(ActivitySampleListBean lhs, ActivitySampleListBean rhs) {

                int cid1 = lhs.getSalience();
                int cid2 = rhs.getSalience();

                // Orders by salience, highest first: it returns 1 when rhs is higher, so lhs moves
                // back. Saliences 1, 3, 2 end as 3, 2, 1, and equal ones keep their relative order
                // because Collections.sort is stable.
                return cid2 > cid1 ? 1 : (cid2 == cid1 ? 0 : -1);
            }
        });

        return activitySampleList;
    }

    public void setActivitySampleList(List<ActivitySampleListBean> activitySampleList) {
        this.activitySampleList = activitySampleList;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSlogan() {
        return goodsSlogan;
    }

    public void setGoodsSlogan(String goodsSlogan) {
        this.goodsSlogan = goodsSlogan;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getRealSaleCount() {
        return realSaleCount;
    }

    public void setRealSaleCount(int realSaleCount) {
        this.realSaleCount = realSaleCount;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getSupuPrice() {
        return supuPrice;
    }

    public void setSupuPrice(String supuPrice) {
        this.supuPrice = supuPrice;
    }

    /**
     * Returns "0" when StringUtils.isNullOrBlank is true for the stored value, otherwise the value
     * itself; getMarketPrice uses the same rule.
     */
    public String getCommentNum() {
        return StringUtils.isNullOrBlank(commentNum) ? "0" : commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getMarketPrice() {
        return StringUtils.isNullOrBlank(marketPrice) ? "0" : marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * Same check as the comment count, but the fallback is an empty string instead of "0".
     */
    public String getCategoryId() {
        return StringUtils.isNullOrBlank(categoryId) ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

}
