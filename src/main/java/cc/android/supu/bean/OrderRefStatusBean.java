/*
 * Pairs two status views of an order, one for the mall and one for the user, each as an int code
 * with a text description. Nothing here links a code to its description, because each is set
 * separately. A fresh instance, such as the one OrderBean.getOrderRefStatus creates, holds codes
 * of 0 and null texts.
 */
package cc.android.supu.bean;

public class OrderRefStatusBean extends BaseBean {

    /**
     * 平台描述
     */
    private String orderMallDes;
    /**
     * 商城订单状态
     */
    private int orderMallStatus;
    /**
     * 用户描述
     */
    private String orderUserDes;
    /**
     * 用户订单状态
     */
    private int orderUserStatus;

    public String getOrderMallDes() {
        return orderMallDes;
    }

    public void setOrderMallDes(String orderMallDes) {
        this.orderMallDes = orderMallDes;
    }

    public int getOrderMallStatus() {
        return orderMallStatus;
    }

    public void setOrderMallStatus(int orderMallStatus) {
        this.orderMallStatus = orderMallStatus;
    }

    public String getOrderUserDes() {
        return orderUserDes;
    }

    public void setOrderUserDes(String orderUserDes) {
        this.orderUserDes = orderUserDes;
    }

    public int getOrderUserStatus() {
        return orderUserStatus;
    }

    public void setOrderUserStatus(int orderUserStatus) {
        this.orderUserStatus = orderUserStatus;
    }

}
