/*
 * Read-only package option with id, minimum buy count and price as strings, plus a defaultShow
 * flag.
 */
package cc.android.supu.bean;

public class GoodsPackageMBean extends BaseBean {

    private String id;
    private String minBuyCount;
    private String price;
    /**
     * Kept as a boolean here, while GoodsPackageMandatedBean keeps its defaultShow as a string.
     */
    private boolean defaultShow;

    public String getId() {
        return id;
    }

    public String getMinBuyCount() {
        return minBuyCount;
    }

    public String getPrice() {
        return price;
    }

    public boolean isDefaultShow() {
        return defaultShow;
    }
}
