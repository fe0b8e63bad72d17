/*
 * Holds a single long optTime with no unit conversion applied.
 */
package cc.android.supu.bean;

public class SignBean extends BaseBean {

    private long optTime;

    public long getOptTime() {
        return optTime;
    }
}
