/*
 * Read-only goods entry with id, name, default image and two prices. Both prices are strings, so
 * any arithmetic or comparison needs parsing by the caller.
 */
package cc.android.supu.bean;

public class GoodsLikeBean extends BaseBean {

    private String goodsId;
    private String goodsName;
    private String defaultImage;
    private String supuPrice;
    private String marketPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getSupuPrice() {
        return supuPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }
}
