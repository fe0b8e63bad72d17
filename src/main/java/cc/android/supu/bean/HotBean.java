/*
 * Holds a single name, readable only through its getter.
 */
package cc.android.supu.bean;

public class HotBean extends BaseBean {

    private String name;

    public String getName() {
        return name;
    }
}
