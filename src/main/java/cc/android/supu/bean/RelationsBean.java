/*
 * Holds a single activityReId string, read through its getter.
 */
package cc.android.supu.bean;

public class RelationsBean extends BaseBean {

    private String activityReId;

    public String getActivityReId() {
        return activityReId;
    }
}
