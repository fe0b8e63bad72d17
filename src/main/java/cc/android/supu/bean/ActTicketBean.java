/*
 * Holds one ticket offered by an activity: name, image, discount values, shipping fee, type, state
 * and app-only flag. Each method reads or writes one field; money values and the discount stay
 * Strings, and the int codes are stored without any range check.
 */
package cc.android.supu.bean;

public class ActTicketBean extends BaseBean {
    
    /** 扩展信息【优惠金额】 */
    private String disAmount;
    
    /** 扩展信息【积分】 */
    private int point;
    
    /**
     * ticketName, shippingFee and ticketImage carry no notes; each is null until its setter runs.
     */
    private String ticketName;
    
    private String shippingFee;
    
    private String ticketImage;
    
    /**
     * False until setAppOnly(true) is called.
     */
    private boolean appOnly;
    
    /** 适用商品品类</br>0：目录品类；1：二级品类 */
    private int limitType;
    
    /** 券状态 */
    private int ticketState;
    
    /** 折扣比例*/
    private String discount;
    
    /** 票券类型 */
    private int ticketType;

    public String getDisAmount() {
        return disAmount;
    }

    public void setDisAmount(String disAmount) {
        this.disAmount = disAmount;
    }

    /**
     * point is an int here, while ActivityHisBean stores its point as a String.
     */
    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Returns the raw ticketType code; 0 also means never set, since ints start at 0.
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

    public boolean isAppOnly() {
        return appOnly;
    }

    public void setAppOnly(boolean appOnly) {
        this.appOnly = appOnly;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getTicketState() {
        return ticketState;
    }

    public void setTicketState(int ticketState) {
        this.ticketState = ticketState;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTicketImage() {
        return ticketImage;
    }

    public void setTicketImage(String ticketImage) {
        this.ticketImage = ticketImage;
    }
    
}
