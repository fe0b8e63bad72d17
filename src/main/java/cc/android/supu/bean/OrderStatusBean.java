/*
 * Pairs an int result code with an OrderBean; the codes' meanings are not defined here.
 */
package cc.android.supu.bean;

public class OrderStatusBean extends BaseBean {

    private int resultCode;
    private OrderBean order;

    public int getResultCode() {
        return resultCode;
    }

    public OrderBean getOrder() {
        return order;
    }
}
