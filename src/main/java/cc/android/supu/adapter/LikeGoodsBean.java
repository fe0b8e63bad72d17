/*
 * Holds one goods record with getters and setters that store and return values as given: an id,
 * name, image, price, market price and sales, all as strings, plus an int quantity.
 */
package cc.android.supu.adapter;

import cc.android.supu.bean.BaseBean;

public class LikeGoodsBean extends BaseBean {

    private String goodsId;
    private String goodsName;
    private String goodsImage;
    /**
     * Prices are kept as strings, so any number formatting or arithmetic has to happen where they
     * are used.
     */
    private String price;
    private String marketPrice;
    private String sales;
    /**
     * Being a primitive, quantity defaults to 0 when never set.
     */
    private int quantity;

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

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
