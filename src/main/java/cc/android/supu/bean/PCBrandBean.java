/*
 * Holds a single brand logo string, read through its getter.
 */
package cc.android.supu.bean;

public class PCBrandBean extends BaseBean {

    private String brandLogo;

    public String getBrandLogo() {
        return brandLogo;
    }
}
