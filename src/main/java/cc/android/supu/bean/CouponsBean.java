/*
 * Describes one coupon with its identity, type, value and threshold fields, and two flags on
 * whether it was taken and whether more may be taken. Money amounts and thresholds are kept as
 * Strings, so any arithmetic or comparison needs parsing by the caller; only point, points and
 * limitType are ints. Unset strings read as null, unset ints as 0 and unset flags as false.
 */
package cc.android.supu.bean;

public class CouponsBean extends BaseBean {

    /**
     * id and ticketId are separate fields; nothing in this class ties one to the other.
     */
    private String id;
    /**
     * type and ticketType are also separate strings, and this class defines no codes for either.
     */
    private String type;
    private String ticketId;
    /**
     * Kept as text, e.g. "10.00"; compare numerically only after parsing, since as strings "9.00"
     * sorts after "10.00".
     */
    private String cashAmount;
    private String ticketType;
    /**
     * point and points are two independent ints, each with its own getter and setter.
     */
    private int point;
    private String discount;
    private int points;
    private String shippingFee;//免运费额度限制
    private String minOrderAmount;//全场优惠 全场满额优惠
    private String minGoodsAmount;//单品优惠 该商品满额优惠
    private String minOrderNum;//全场满量优惠
    private String minGoodsNum;//单品满量优惠
    private String totalExchange;//兑换数量
    private String ticketName;//礼券名称
    private String image;//图片
    private String disAmount;//优惠价格
    /**
     * Stored as a raw int code; this class gives no meaning to its values.
     */
    private int limitType;//限制类型
    private boolean isGet;//是否领取过
    private boolean allEnable;//能否多领

    /**
     * allEnable defaults to false, so an object where it was never set reads as not allowing more
     * than one.
     */
    public boolean isAllEnable() {
        return allEnable;
    }

    public void setAllEnable(boolean allEnable) {
        this.allEnable = allEnable;
    }

    /**
     * Named isGet, so JavaBeans introspection exposes this flag as a property called "get", not
     * "isGet".
     */
    public boolean isGet() {
        return isGet;
    }

    /**
     * Writes the isGet field; the parameter is named get, so no this. prefix is needed to tell the
     * two apart.
     */
    public void setGet(boolean get) {
        isGet = get;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getDisAmount() {
        return disAmount;
    }

    public void setDisAmount(String disAmount) {
        this.disAmount = disAmount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getTotalExchange() {
        return totalExchange;
    }

    public void setTotalExchange(String totalExchange) {
        this.totalExchange = totalExchange;
    }

    public String getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(String minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public String getMinGoodsNum() {
        return minGoodsNum;
    }

    public void setMinGoodsNum(String minGoodsNum) {
        this.minGoodsNum = minGoodsNum;
    }

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(String minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public String getMinGoodsAmount() {
        return minGoodsAmount;
    }

    public void setMinGoodsAmount(String minGoodsAmount) {
        this.minGoodsAmount = minGoodsAmount;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
