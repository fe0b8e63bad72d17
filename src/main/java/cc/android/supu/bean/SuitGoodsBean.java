/*
 * One goods entry of a package deal with ids, product code and name, image path, three prices, a
 * minimum buy count and a mainGoods flag. Every field but mainGoods has a setter, so entries can
 * be built or edited in code.
 */
package cc.android.supu.bean;

public class SuitGoodsBean extends BaseBean {

    /**
     * The one field with only a getter, so a caller cannot change it after construction.
     */
    private boolean mainGoods;
    private String goodsId;
    private String goodsTmplId;
    private String productCode;
    private String productName;
    private String defaultGoodsImagePath;
    private String marketPrice;
    private String mobilePrice;
    private String supuPrice;
    /**
     * An int, unlike the string prices; a field never filled reads as 0.
     */
    private int minBuyCount;

    public boolean isMainGoods() {
        return mainGoods;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsTmplId(String goodsTmplId) {
        this.goodsTmplId = goodsTmplId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDefaultGoodsImagePath() {
        return defaultGoodsImagePath;
    }

    public void setDefaultGoodsImagePath(String defaultGoodsImagePath) {
        this.defaultGoodsImagePath = defaultGoodsImagePath;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMobilePrice(String mobilePrice) {
        this.mobilePrice = mobilePrice;
    }

    public void setSupuPrice(String supuPrice) {
        this.supuPrice = supuPrice;
    }

    public int getMinBuyCount() {
        return minBuyCount;
    }

    /**
     * No bound is checked, so 0 or a negative count is stored as given.
     */
    public void setMinBuyCount(int minBuyCount) {
        this.minBuyCount = minBuyCount;
    }
}
