/*
 * Read-only goods entry: goodsId, imageName, goodsName, marketPrice, promotionPrice, discount and
 * an int stock.
 */
package cc.android.supu.bean;

public class CabbageGoodsBean extends BaseBean {

    private String goodsId;
    private String imageName;
    private String goodsName;
    /**
     * Prices and discount are strings, so any arithmetic needs parsing by the caller.
     */
    private String marketPrice;
    private String promotionPrice;
    private String discount;
    private int stock;

    public String getGoodsId() {
        return goodsId;
    }

    public String getImageName() {
        return imageName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public int getStock() {
        return stock;
    }
}
