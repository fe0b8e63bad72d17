/*
 * Read-only pair of a promPrice string and an int stock count.
 */
package cc.android.supu.bean;

public class ActivityBean extends BaseBean {

    private String promPrice;
    private int stock;

    public String getPromPrice() {
        return promPrice;
    }

    public int getStock() {
        return stock;
    }
}
