/*
 * Read-only goods entry: goodsCode, goodsName, defaultImage, three price strings, and int
 * sourceType and status codes.
 */
package cc.android.supu.bean;

public class CouponsGoodsBean extends BaseBean {

    private String goodsCode;
    private String goodsName;
    private String defaultImage;
    /**
     * mobilePrice, marketPrice and supuPrice are strings, so comparing them needs parsing first.
     */
    private String mobilePrice;
    private String marketPrice;
    private String supuPrice;
    /**
     * Both ints are codes whose meanings are not defined in this class.
     */
    private int sourceType;
    private int status;

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getMobilePrice() {
        return mobilePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getSupuPrice() {
        return supuPrice;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }
}
