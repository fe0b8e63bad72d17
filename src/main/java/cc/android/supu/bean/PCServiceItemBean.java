/*
 * One item of a service order: id, code, state, end and creation times, point and amount strings,
 * order code, seller name and a selected flag. The flag has no setter here, so it only reflects
 * what was stored when the bean was filled.
 */
package cc.android.supu.bean;

public class PCServiceItemBean extends BaseBean {

    private String id;
    /**
     * Int state code; its values are not defined in this class.
     */
    private int itemState;
    private long itemEndTime;
    private String itemPoint;
    private String itemAmount;
    private String orderCode;
    private long createTime;
    private String itemCode;
    private String sellName;
    private boolean selected;

    public String getId() {
        return id;
    }

    public int getItemState() {
        return itemState;
    }

    public long getItemEndTime() {
        return itemEndTime;
    }

    public String getItemPoint() {
        return itemPoint;
    }

    public String getItemAmount() {
        return itemAmount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getSellName() {
        return sellName;
    }

    public boolean isSelected() {
        return selected;
    }
}
