/*
 * Holds one order's data as a mutable bean: amounts, region ids, consignee and invoice details,
 * times, status, used tickets, activity records and goods rows, each kept in a private field
 * behind a getter and usually a setter. Most accessors hand back the field exactly as stored, so
 * unset objects and lists come back null. The three region-id getters replace a value flagged by
 * StringUtils.isNullOrBlank with an empty string, and getOrderRefStatus creates and keeps an empty
 * status object on first read. Amounts are held as strings, and times are split between long
 * fields and string fields, so callers must parse or format them themselves. No accessor checks
 * its input, and no method depends on another having been called first.
 */
package cc.android.supu.bean;

import cc.android.supu.util.StringUtils;

import java.util.List;

/**
 * A new instance starts with every reference field null, every number at 0 and every flag false;
 * only getOrderRefStatus and the region-id getters change what a read of an unset field returns.
 */
public class OrderBean extends BaseBean {

    /**
     * 活动编码
     */
    private String activityCode;
    /**
     * 活动使用记录
     */
    private List<ActivityHisBean> activityHisList;
    /**
     * 返回标志时间
     */
    private long backValidateTime;
    /**
     * 现金
     */
    private String cashAmount;
    /**
     * Read back through getCityId, which substitutes an empty string for a value that
     * StringUtils.isNullOrBlank flags; the field itself keeps whatever was set.
     */
    private String cityId;
    /**
     * 关税
     */
    private String clearanceAmount;
    /**
     * 完成时间
     */
    private long completeTime;
    /**
     * 确认时间
     */
    private long confirmTime;
    /**
     * 收货人
     */
    private String consigneeName;
    /**
     * 收货人电话
     */
    private String consigneeTelephone;
    /**
     * 县级
     */
    private String countyId;

    /**
     * 优惠券码
     */
    private String couponCode;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 客户备注
     */
    private String cremark;
    /**
     * 运费
     */
    private String deliveryAmount;
    /**
     * 配送方式
     */
    private String deliveryMode;
    /**
     * 收货地址
     */
    private String detailedAddre;
    /**
     * 优惠卷面值
     */
    private String discountAmount;
    /**
     * 商品数量
     */
    private int goodsNum;
    /**
     * id
     */
    private String id;
    /**
     * 发票信息
     */
    private String invoiceInfo;
    /**
     * 发票类型
     */
    private String invoiceType;
    /**
     * Kept alongside invoiceType, but each is set separately and nothing here keeps the two in
     * step.
     */
    private String invoiceTypeName;
    /**
     * 是否需要发票
     */
    private boolean isNeedInvoice;
    /**
     * 物流码
     */
    private String logisticsCode;
    /**
     * 物流公司
     */
    private String logisticsCompany;
    /**
     * 订单金额
     */
    private String orderAmount;

    /**
     * 订单编号
     */
    private String orderCode;


    /**
     * getOrderGoodsDetails returns this same list reference, not a copy, so edits made through it
     * change this order; it stays null until set.
     */
    private List<OrderGoodsDetailBean> orderGoodsDetails;

    /**
     * 订单状态
     */
    private OrderRefStatusBean orderRefStatus;
    /**
     * 父订单
     */
    private String parentOrderCode;

    /**
     * 认证信息
     */
    private String passportUserIDNum;
    /**
     * 认证信息
     */
    private String passportUserName;
    /**
     * 支付时间
     */
    private long paymentTime;
    /**
     * 省级
     */
    private String provinceId;
    /**
     * 商户备注
     */
    private String sremark;

    /**
     * 商家名称
     */
    private String sellName;
    /**
     * 配送前是否电话
     */
    private int telBeforeDelivery;
    /**
     * 使用的券
     */
    private List<OrderTicketBean> ticketHisUsedList;
    /**
     * 邮编
     */
    private String zipCode;
    /**
     * 税
     */
    private String tariffAmount;
    /**
     * 支付方式
     */
    private int payStyle;

    /**
     * A single PaymentDefaultBean, separate from the int payStyle field; the two are set
     * independently.
     */
    private PaymentDefaultBean paymentStyle;//支付信息

    /**
     * Kept as text like the other amounts, so any arithmetic must parse it first; nothing here
     * derives it from orderAmount, deliveryAmount or tariffAmount.
     */
    private String totalAmount;//订单总额

    //是否已经支付
    private boolean payState;

    /**
     * Held as text rather than a boolean; any value passes through its setter and getter
     * unchecked.
     */
    private String sellerFlag;//商家标志
    /**
     * Starts false; setSelected and isSelected are its only accessors.
     */
    private boolean selected;
    /**
     * From orderSN down to presentList each field has a getter but no setter, and nothing in this
     * class assigns them, so their values come only from outside these methods.
     */
    private String orderSN;
    private String addTime;
    private String payName;
    private String payStatus;
    private String orderStatus;
    private String shippingName;
    private String warehouseName;
    /**
     * Holds nested OrderGoodsBean rows, distinct from orderGoodsDetails, which holds
     * OrderGoodsDetailBean items.
     */
    private List<OrderGoodsBean> goodList;
    private List<OrderBrandPresentBean> presentList;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public PaymentDefaultBean getPaymentStyle() {
        return paymentStyle;
    }

    public void setPaymentStyle(PaymentDefaultBean paymentStyle) {
        this.paymentStyle = paymentStyle;
    }

    /**
     * Reads the same field as isPayState, so the two always agree.
     */
    public boolean getPayState() {
        return payState;
    }

    public void setPayState(boolean payState) {
        this.payState = payState;
    }

    /**
     * When StringUtils.isNullOrBlank flags the stored id, this returns an empty string instead;
     * otherwise it returns the id as stored. The field is never rewritten, so the substitution
     * happens again on every read.
     */
    public String getCityId() {
        return StringUtils.isNullOrBlank(cityId) ? "" : cityId;
    }

    /**
     * Stores the value as given, null or blank included; the empty-string substitution only
     * happens in the getter.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Applies the same substitution as getCityId to the county id.
     */
    public String getCountyId() {
        return StringUtils.isNullOrBlank(countyId) ? "" : countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    /**
     * Applies the same substitution as getCityId to the province id.
     */
    public String getProvinceId() {
        return StringUtils.isNullOrBlank(provinceId) ? "" : provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getParentOrderCode() {
        return parentOrderCode;
    }

    public void setParentOrderCode(String parentOrderCode) {
        this.parentOrderCode = parentOrderCode;
    }

    /**
     * An int code that reads 0 until set, separate from the PaymentDefaultBean returned by
     * getPaymentStyle.
     */
    public int getPayStyle() {
        return payStyle;
    }

    public void setPayStyle(int payStyle) {
        this.payStyle = payStyle;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Returned as stored; nothing here checks it against the size of orderGoodsDetails or
     * goodList.
     */
    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(String deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    /**
     * Never returns null. On the first read with no status set, it creates an empty
     * OrderRefStatusBean (both status ints 0, both descriptions null) and stores it, so later
     * reads return that same object and changes to it persist.
     */
    public OrderRefStatusBean getOrderRefStatus() {
        if (orderRefStatus == null) {
            orderRefStatus = new OrderRefStatusBean();
        }
        return orderRefStatus;
    }

    /**
     * Accepts null; the next getOrderRefStatus call then builds a fresh empty status rather than
     * returning null.
     */
    public void setOrderRefStatus(OrderRefStatusBean orderRefStatus) {
        this.orderRefStatus = orderRefStatus;
    }

    public List<OrderGoodsDetailBean> getOrderGoodsDetails() {
        return orderGoodsDetails;
    }

    public void setOrderGoodsDetails(List<OrderGoodsDetailBean> orderGoodsDetails) {
        this.orderGoodsDetails = orderGoodsDetails;
    }

    /**
     * Comes back as a string, unlike completeTime, confirmTime, paymentTime and backValidateTime,
     * which are longs that read 0 until set.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public long getBackValidateTime() {
        return backValidateTime;
    }

    public void setBackValidateTime(long backValidateTime) {
        this.backValidateTime = backValidateTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeTelephone() {
        return consigneeTelephone;
    }

    public void setConsigneeTelephone(String consigneeTelephone) {
        this.consigneeTelephone = consigneeTelephone;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCremark() {
        return cremark;
    }

    public void setCremark(String cremark) {
        this.cremark = cremark;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDetailedAddre() {
        return detailedAddre;
    }

    public void setDetailedAddre(String detailedAddre) {
        this.detailedAddre = detailedAddre;
    }

    /**
     * Paired with setIsNeedInvoice below; the flag is false until set, so a new order reads as not
     * needing an invoice.
     */
    public boolean isNeedInvoice() {
        return isNeedInvoice;
    }

    public void setIsNeedInvoice(boolean isNeedInvoice) {
        this.isNeedInvoice = isNeedInvoice;
    }

    public String getPassportUserIDNum() {
        return passportUserIDNum;
    }

    public void setPassportUserIDNum(String passportUserIDNum) {
        this.passportUserIDNum = passportUserIDNum;
    }

    public String getPassportUserName() {
        return passportUserName;
    }

    public void setPassportUserName(String passportUserName) {
        this.passportUserName = passportUserName;
    }

    public long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getSremark() {
        return sremark;
    }

    public void setSremark(String sremark) {
        this.sremark = sremark;
    }

    /**
     * An int rather than a flag; any value, including values other than 0 and 1, is returned
     * unchanged.
     */
    public int getTelBeforeDelivery() {
        return telBeforeDelivery;
    }

    public void setTelBeforeDelivery(int telBeforeDelivery) {
        this.telBeforeDelivery = telBeforeDelivery;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getClearanceAmount() {
        return clearanceAmount;
    }

    public void setClearanceAmount(String clearanceAmount) {
        this.clearanceAmount = clearanceAmount;
    }

    public String getTariffAmount() {
        return tariffAmount;
    }

    public void setTariffAmount(String tariffAmount) {
        this.tariffAmount = tariffAmount;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    /**
     * Reads the same field as getPayState.
     */
    public boolean isPayState() {
        return payState;
    }

    /**
     * Returns the stored list itself, null until set and not copied.
     */
    public List<OrderTicketBean> getTicketHisUsedList() {
        return ticketHisUsedList;
    }

    public void setTicketHisUsedList(List<OrderTicketBean> ticketHisUsedList) {
        this.ticketHisUsedList = ticketHisUsedList;
    }

    /**
     * Like getTicketHisUsedList, hands back the stored reference, which may be null.
     */
    public List<ActivityHisBean> getActivityHisList() {
        return activityHisList;
    }

    public void setActivityHisList(List<ActivityHisBean> activityHisList) {
        this.activityHisList = activityHisList;
    }

	public String getSellerFlag() {
		return sellerFlag;
	}

	public void setSellerFlag(String sellerFlag) {
		this.sellerFlag = sellerFlag;
	}

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public List<OrderGoodsBean> getGoodList() {
        return goodList;
    }

    public List<OrderBrandPresentBean> getPresentList() {
        return presentList;
    }

    /**
     * One goods row of an order in the pay list.
     */
    public static class OrderGoodsBean extends BaseBean {

        /**
         * Each field of this row has only a getter and nothing in the class assigns them, so
         * unfilled rows read null or 0.
         */
        private String goodsImage;
        private int giftTypes;
        /**
         * Kept as a string, not a number, so it is returned as text with no parsing.
         */
        private String number;

        public String getGoodsImage() {
            return goodsImage;
        }

        public int getGiftTypes() {
            return giftTypes;
        }

        public String getNumber() {
            return number;
        }
    }
}
