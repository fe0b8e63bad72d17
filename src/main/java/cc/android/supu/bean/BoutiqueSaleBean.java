/*
 * Describes one featured sale promotion with text fields, start and end times, an icon object and
 * a list of GoodsPromotionBean items. Most accessors pass fields through unchanged; the time
 * getters scale their values and the icon getter creates a default on demand.
 */
package cc.android.supu.bean;

import java.util.List;

/**
 * 精品特卖实体类
 *
 */
public class BoutiqueSaleBean extends BaseBean {

    private String id;
    private String promotionName;
    private long startTime;
    private long endTime;
    private ActIconBean actIcon;
    private String slogan;

    private String promotionDesc;
    private String linkinURI;
    private String flashSaleId;
    private String flashSaleName;
    private List<GoodsPromotionBean> goodsList;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    /**
     * Returns the stored value times 1000 while the setter stores its argument unscaled, so a
     * stored 1500 reads as 1500000; feeding a getter result back to the setter scales it again.
     * getEndTime works the same way.
     */
    public long getStartTime() {
        return startTime * 1000;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime * 1000;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Never returns null: the first call with no icon set creates an empty ActIconBean, keeps it
     * in the field and returns that same object on later calls.
     */
    public ActIconBean getActIcon() {
        if (null == actIcon) {
            actIcon = new ActIconBean();
        }
        return actIcon;
    }

    public void setActIcon(ActIconBean actIcon) {
        this.actIcon = actIcon;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getFlashSaleId() {
        return flashSaleId;
    }

    public void setFlashSaleId(String flashSaleId) {
        this.flashSaleId = flashSaleId;
    }

    public String getFlashSaleName() {
        return flashSaleName;
    }

    public void setFlashSaleName(String flashSaleName) {
        this.flashSaleName = flashSaleName;
    }

    /**
     * No setter exists, so this list gets a value only by reflection or Java deserialization and
     * is null otherwise.
     */
    public List<GoodsPromotionBean> getGoodsList() {
        return goodsList;
    }
}
