/*
 * Read-only ticket record: every field has a getter and none has a setter. Amounts, counts and
 * points are held as String and the two kinds as int. An unset String field reads null, an unset
 * int reads 0 and an unset boolean false, so callers must parse the strings and handle null before
 * using them as numbers.
 */
package cc.android.supu.bean;

public class TicketBindingBean extends BaseBean {

    private String ticketName;
    private int ticketType;
    private String disAmount;
    private String discount;
    private String cashAmount;
    private String shippingFee;
    private String point;
    private int limitType;
    private String minOrderAmount;
    private String minGoodsAmount;
    private String minOrderNum;
    private String minGoodsNum;
    private boolean allEnable;
    private boolean appOnly;

    public String getTicketName() {
        return ticketName;
    }

    public int getTicketType() {
        return ticketType;
    }

    public String getDisAmount() {
        return disAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public String getPoint() {
        return point;
    }

    public int getLimitType() {
        return limitType;
    }

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    public String getMinGoodsAmount() {
        return minGoodsAmount;
    }

    public String getMinOrderNum() {
        return minOrderNum;
    }

    public String getMinGoodsNum() {
        return minGoodsNum;
    }

    public boolean isAllEnable() {
        return allEnable;
    }

    public boolean isAppOnly() {
        return appOnly;
    }
}
