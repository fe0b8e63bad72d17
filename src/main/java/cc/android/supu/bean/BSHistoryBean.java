/*
 * Read-only pair of a babyShowID string and a name.
 */
package cc.android.supu.bean;

public class BSHistoryBean extends BaseBean {

    private String babyShowID;
    private String name;

    public String getBabyShowID() {
        return babyShowID;
    }

    public String getName() {
        return name;
    }
}
