/*
 * Read-only package entry with id, price, count price, minimum buy count and default-show value,
 * all held as strings.
 */
package cc.android.supu.bean;

public class GoodsPackageMandatedBean extends BaseBean {

    private String id;
    private String price;
    private String countPrice;
    private String minBuyCount;
    /**
     * A string, not a boolean as in GoodsPackageMBean, so reading it as a flag takes a text
     * comparison.
     */
    private String defaultShow;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getCountPrice() {
        return countPrice;
    }

    public String getMinBuyCount() {
        return minBuyCount;
    }

    public String getDefaultShow() {
        return defaultShow;
    }
}
