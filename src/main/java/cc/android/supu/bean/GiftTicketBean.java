/*
 * Read-only holder of a gift ticket's name and its int count, both exposed only through getters.
 */
package cc.android.supu.bean;

public class GiftTicketBean extends BaseBean {

    private String ticketName;
    private int count;

    public String getTicketName() {
        return ticketName;
    }

    public int getCount() {
        return count;
    }
}
