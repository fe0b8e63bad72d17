/*
 * Records one coupon use on an order: the ticket's id, code, name and type, the discount, cash and
 * shipping amounts, points spent, order id, user and use time. Amounts are strings, points and
 * type are ints and the use time is a long, so a fresh instance reads null, 0 and 0 until its
 * setters run. Every accessor stores or returns its field unchanged.
 */
package cc.android.supu.bean;

public class OrderTicketBean extends BaseBean {

    /**
     * 折扣额
     */
    private String disAmount;
    /**
     * 组编号
     */
    private String divided;
    /**
     * 支付现金
     */
    private String cashAmount;
    /**
     * 优惠券名称
     */
    private String ticketName;
    /**
     * 运费
     */
    private String shippingFee;
    /**
     * 优惠券类型
     */
    private int ticketType;
    /**
     * 优惠券编号
     */
    private String ticketCode;
    /**
     * 优惠券id
     */
    private String ticketId;

    /**
     * 订单id
     */
    private String orderID;
    /**
     * 消耗积分
     */
    private int point;
    /**
     * 使用时间
     */
    private long useTime;
    /**
     * 使用用户
     */
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reads 0 until set; the value is stored and returned with no unit conversion.
     */
    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    /**
     * Kept as text like the other amounts here, so callers must parse it before any arithmetic.
     */
    public String getDisAmount() {
        return disAmount;
    }

    public void setDisAmount(String disAmount) {
        this.disAmount = disAmount;
    }

    /**
     * An int count stored as given; negative values are not rejected.
     */
    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    /**
     * An int code whose values are not defined in this class; it reads 0 until set.
     */
    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getDivided() {
        return divided;
    }

    public void setDivided(String divided) {
        this.divided = divided;
    }

    /**
     * An order id kept on the ticket itself; nothing here ties it to the id of any OrderBean.
     */
    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

}
