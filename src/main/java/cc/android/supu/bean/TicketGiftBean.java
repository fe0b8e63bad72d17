/*
 * Read-only pair of a prop name and its int count; an unset count reads 0.
 */
package cc.android.supu.bean;

public class TicketGiftBean extends BaseBean {

    private String propName;
    private int propNumber;

    public String getPropName() {
        return propName;
    }

    public int getPropNumber() {
        return propNumber;
    }
}
