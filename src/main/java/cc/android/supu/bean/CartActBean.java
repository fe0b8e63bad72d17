/*
 * Holds one cart discount section: a result code and message, several amount strings, points, an
 * activity type, a selection state, gift data and two lists. Every accessor reads or writes its
 * field directly. None validates the documented codes, computes an amount or replaces a null list,
 * so getPropList and getTicketList return null when nothing was set.
 */
package cc.android.supu.bean;

import java.util.List;

/**
 * 购物车优惠信息（商品时间显示区域）的数据
 *
 */
public class CartActBean extends BaseBean {

    // 1 表示以上商品不符合以上时段购买条件
    private int result;
    // 错误原因
    private String message;

    /**
     * A plain string here, whereas BoutiqueSaleBean and BoutiqueSaleGoodsBean hold actIcon as an
     * ActIconBean.
     */
    private String actIcon;

    // 小计总金额
    private String totalAmount;

    // 结算总金额
    private String clearanceAmount;
    // 优惠金额
    private String disAmount;
    // 需另外支付金额
    private String cashAmount;
    // 优惠券优惠信息
    private String divide;

    // 需要的积分
    private int point;

    // 0表示是限时购或者秒杀，否则是满就送的信息
    private int actType;

    /**
     * An int count, while BuyingBean keeps goodNum as a string; nothing here ties it to count
     * below.
     */
    private int goodNum;

    // 1 表示全选
    // 2 表示全选中的一部分
    // 3 表示已经全部都不选
    private int allSelect;
    // 0 表示下柜商品状态；1显示赠品区
    private int propType;
    // 赠品总金额
    private String propPrice;

    /**
     * Typed as List<BaseBean>, so callers must cast each element to the concrete bean they expect,
     * and a wrong cast fails only at run time with ClassCastException; ticketList works the same
     * way.
     */
    private List<BaseBean> propList;

    private List<BaseBean> ticketList;
    /**
     * Set independently and not derived from the size of either list.
     */
    private int count;


    public String getClearanceAmount() {
        return clearanceAmount;
    }

    public void setClearanceAmount(String clearanceAmount) {
        this.clearanceAmount = clearanceAmount;
    }

    public String getDisAmount() {
        return disAmount;
    }

    public void setDisAmount(String disAmount) {
        this.disAmount = disAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getDivide() {
        return divide;
    }

    public void setDivide(String divide) {
        this.divide = divide;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getActType() {
        return actType;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    /**
     * The documented meaning covers only 1; any other value is stored in the same way.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getAllSelect() {
        return allSelect;
    }

    /**
     * Stores any int; the documented values are 1, 2 and 3, but nothing rejects others.
     */
    public void setAllSelect(int allSelect) {
        this.allSelect = allSelect;
    }

    public int getPropType() {
        return propType;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public String getPropPrice() {
        return propPrice;
    }

    public void setPropPrice(String propPrice) {
        this.propPrice = propPrice;
    }

    public List<BaseBean> getPropList() {
        return propList;
    }

    public void setPropList(List<BaseBean> propList) {
        this.propList = propList;
    }

    public List<BaseBean> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<BaseBean> ticketList) {
        this.ticketList = ticketList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getActIcon() {
        return actIcon;
    }

    public void setActIcon(String actIcon) {
        this.actIcon = actIcon;
    }

}
