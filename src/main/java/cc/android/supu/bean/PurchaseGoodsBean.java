/*
 * Holds a single market price string, read through its getter.
 */
package cc.android.supu.bean;

public class PurchaseGoodsBean extends BaseBean {

    private String marketPrice;

    public String getMarketPrice() {
        return marketPrice;
    }
}
