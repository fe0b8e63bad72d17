/*
 * Holds one after-sale request as a plain data object, serializable through BaseBean. It carries
 * ids, amounts, times, reason and type codes, logistics text, many string status flags, a nested
 * OrderRefStatusBean and two lists of OrderExchangeGoodsBean. Each getter returns its field as
 * stored and each setter overwrites it, with no parsing, defaults or checks, so an unset object
 * field reads as null and an unset number as 0. Amounts stay strings and times stay longs exactly
 * as given. No field is derived from another, so keeping related fields consistent is up to
 * whoever fills the object.
 */
package cc.android.supu.bean;

import java.util.List;

/**
 * 退换货单实体
 *
 */
public class BackDetailsBean extends BaseBean {
    private String id; // id
    private String orderId; // 订单id
    /**
     * Kept as an int code while most status values further down are strings; nothing here maps the
     * number to a meaning or checks its range.
     */
    private int dealStatus; // 处理状态
    /**
     * Money values such as this one, backAmount and amountDiff are strings, so callers must parse
     * them before any arithmetic; no format is enforced here.
     */
    private String shippingFreight; // 运费
    /**
     * Stored and returned with no scaling, unlike the start and end times in BoutiqueSaleBean,
     * whose getters multiply by 1000; the same holds for finishTime and updateTime.
     */
    private long applyTime; // 申请时间
    private String applyUserID; // 申请用户id
    /**
     * applyType and applyReasonType are int codes; applyReasonTypeText further down is a separate
     * string that nothing here keeps in step with applyReasonType.
     */
    private int applyType; // 申请类型
    private int applyReasonType; // 申请理由
    private String applyRemark; // 申请备注
    private String backAmount; // 退款金额
    private String backProofImage; // 退款凭证图片
    private long finishTime; // 完成时间
    private String backAddress; // 退货地址
    /**
     * Set only from outside; no other setter in this class touches updateTime when it changes a
     * field.
     */
    private long updateTime; // 最近修改时间
    private String refuseReason; // 拒绝理由
    /**
     * Set independently of orderExchangeGoodsRlpList; nothing here makes this count match that
     * list's contents.
     */
    private int exchangeGoodsNum;// 换货商品种类数
    /**
     * Not computed from backAmount or any other field here; it holds whatever string was last set.
     */
    private String amountDiff;// 金额差
    private String oldOrderGoodsID;

    private String logisticsName; // 物流名称
    private String logisticsOddNum; // 运单编号

    private String proofImage;//凭证图片
    /**
     * A nested bean, unlike the flat string flags below, and null until set.
     */
    private OrderRefStatusBean orderStatus;//操作状态

    private String goodsDetailId;

    /**
     * The string flags from here down are independent fields; setting one never changes another,
     * so any rule that links them lives outside this class.
     */
    private String cancelStatus;//撤销切换
    private String deliveryStatus;//发货跳转
    private String editStatus;//编辑跳转
    private String payStatus;//支付状态

    private String applyReasonTypeText;//申请理由文字

    private String applyYesStatus;
    private String orderCode;


    private String applyFinishStatus;//申请已完成状态
    private String applyIngStatus;//申请进行中状态


    private String cusPaymentStatus;// 客户退货联系跳转
    private String ourierPickupStatus;// 售后上门取货跳转
    private String sellerPaymentStatus;// 售后联系跳转
    private String revertFinishStatus;// 还原订单
    private String exchangeInStoreStatus;// 换货入库状态


    /**
     * Both lists hold OrderExchangeGoodsBean, so the element type alone does not tell the two
     * apart; callers must pick the list by field.
     */
    private List<OrderExchangeGoodsBean> orderExchangeGoodsRlpList;// 补偿商品或者换货商品信息
    private List<OrderExchangeGoodsBean> orderBackGoodsDetailList;// 售后商品

    public String getAmountDiff() {
        return amountDiff;
    }

    public void setAmountDiff(String amountDiff) {
        this.amountDiff = amountDiff;
    }

    public int getApplyReasonType() {
        return applyReasonType;
    }

    public void setApplyReasonType(int applyReasonType) {
        this.applyReasonType = applyReasonType;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getApplyUserID() {
        return applyUserID;
    }

    public void setApplyUserID(String applyUserID) {
        this.applyUserID = applyUserID;
    }

    public String getBackAddress() {
        return backAddress;
    }

    public void setBackAddress(String backAddress) {
        this.backAddress = backAddress;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
    }

    public String getBackProofImage() {
        return backProofImage;
    }

    public void setBackProofImage(String backProofImage) {
        this.backProofImage = backProofImage;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public int getExchangeGoodsNum() {
        return exchangeGoodsNum;
    }

    public void setExchangeGoodsNum(int exchangeGoodsNum) {
        this.exchangeGoodsNum = exchangeGoodsNum;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setGoodsDetailId(String goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsOddNum() {
        return logisticsOddNum;
    }

    public void setLogisticsOddNum(String logisticsOddNum) {
        this.logisticsOddNum = logisticsOddNum;
    }

    public String getOldOrderGoodsID() {
        return oldOrderGoodsID;
    }

    public void setOldOrderGoodsID(String oldOrderGoodsID) {
        this.oldOrderGoodsID = oldOrderGoodsID;
    }

    /**
     * Returns the stored list itself, not a copy, or null when none was set; changes made through
     * the returned list show up in this object.
     */
    public List<OrderExchangeGoodsBean> getOrderExchangeGoodsRlpList() {
        return orderExchangeGoodsRlpList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list also
     * appear here.
     */
    public void setOrderExchangeGoodsRlpList(List<OrderExchangeGoodsBean> exchangeGoodsList) {
        this.orderExchangeGoodsRlpList = exchangeGoodsList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns null until setOrderStatus is called; callers reading nested values must check for
     * that.
     */
    public OrderRefStatusBean getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderRefStatusBean orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProofImage() {
        return proofImage;
    }

    public void setProofImage(String proofImage) {
        this.proofImage = proofImage;
    }

    public String getShippingFreight() {
        return shippingFreight;
    }

    public void setShippingFreight(String shippingFreight) {
        this.shippingFreight = shippingFreight;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Same reference behaviour as the exchange list getter: null when unset, and the stored list
     * itself otherwise.
     */
    public List<OrderExchangeGoodsBean> getOrderBackGoodsDetailList() {
        return orderBackGoodsDetailList;
    }

    /**
     * The parameter name matches the other list setter, but this one writes
     * orderBackGoodsDetailList.
     */
    public void setOrderBackGoodsDetailList(List<OrderExchangeGoodsBean> exchangeGoodsList) {
        this.orderBackGoodsDetailList = exchangeGoodsList;
    }

    public String getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(String cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(String editStatus) {
        this.editStatus = editStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getApplyReasonTypeText() {
        return applyReasonTypeText;
    }

    public void setApplyReasonTypeText(String applyReasonTypeText) {
        this.applyReasonTypeText = applyReasonTypeText;
    }

    public String getApplyYesStatus() {
        return applyYesStatus;
    }

    public void setApplyYesStatus(String applyYesStatus) {
        this.applyYesStatus = applyYesStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getApplyFinishStatus() {
        return applyFinishStatus;
    }

    public void setApplyFinishStatus(String applyFinishStatus) {
        this.applyFinishStatus = applyFinishStatus;
    }

    public String getApplyIngStatus() {
        return applyIngStatus;
    }

    public void setApplyIngStatus(String applyIngStatus) {
        this.applyIngStatus = applyIngStatus;
    }

    public String getCusPaymentStatus() {
        return cusPaymentStatus;
    }

    public void setCusPaymentStatus(String cusPaymentStatus) {
        this.cusPaymentStatus = cusPaymentStatus;
    }

    public String getOurierPickupStatus() {
        return ourierPickupStatus;
    }

    public void setOurierPickupStatus(String ourierPickupStatus) {
        this.ourierPickupStatus = ourierPickupStatus;
    }

    public String getSellerPaymentStatus() {
        return sellerPaymentStatus;
    }

    public void setSellerPaymentStatus(String sellerPaymentStatus) {
        this.sellerPaymentStatus = sellerPaymentStatus;
    }

    public String getRevertFinishStatus() {
        return revertFinishStatus;
    }

    public void setRevertFinishStatus(String revertFinishStatus) {
        this.revertFinishStatus = revertFinishStatus;
    }

    public String getExchangeInStoreStatus() {
        return exchangeInStoreStatus;
    }

    public void setExchangeInStoreStatus(String exchangeInStoreStatus) {
        this.exchangeInStoreStatus = exchangeInStoreStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
