/*
 * Read-only goods line of an order: identifiers, order code, seller id, image and three prices as
 * strings. Quantities are ints: goodsNum for the line and orderBackGoodsNum alongside it.
 */
package cc.android.supu.bean;

public class OrderExchangeGoodsBean extends BaseBean {

    private String id;
    private String goodsId;
    private String goodsName;
    private int goodsNum;
    /**
     * Stored independently of goodsNum; the class checks no relation between them, so goodsNum 3
     * and orderBackGoodsNum 1 are just two values to the caller.
     */
    private int orderBackGoodsNum;
    private String orderCode;
    private String purchasePrice;
    private String marketPrice;
    private String supuyPrice;
    private String imageSD;
    private String sellerId;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getOrderBackGoodsNum() {
        return orderBackGoodsNum;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getSupuyPrice() {
        return supuyPrice;
    }

    public String getImageSD() {
        return imageSD;
    }

    public String getSellerId() {
        return sellerId;
    }
}
