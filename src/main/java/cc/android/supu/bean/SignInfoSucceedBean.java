/*
 * Holds a points value as a string, read through its getter.
 */
package cc.android.supu.bean;

public class SignInfoSucceedBean extends BaseBean {

    private String points;

    public String getPoints() {
        return points;
    }
}
