/*
 * Read-only pair of an int id and a name string.
 */
package cc.android.supu.bean;

public class ApplyReasonBean extends BaseBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
