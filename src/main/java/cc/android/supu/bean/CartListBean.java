/*
 * Represents one group of the cart, holding group totals as strings together with the goods,
 * suits, tickets and activities in it. CartBean lists these groups, and this class can in turn
 * hold a list of CartBean, so the two types nest in both directions. getGoodsList, getSuitList and
 * getActList create an empty list on demand, while getTicketList, getOtherGoodsList and
 * getCartList can return null.
 */
package cc.android.supu.bean;

import cc.android.supu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 购物车 分组 属性
 */
public class CartListBean extends BaseBean {

	private String sellerId, sellerName, activityCode, clearanceAmount,
			tariffAmount;
	private int count;
	private List<CartGoodsBean> goodsList;
	private List<CartSuitBean> suitList;
	private List<CartTicketBean> ticketList;
	private List<ActBean> actList;
	/**
	 * Typed as BaseBean, so the list can mix different bean subclasses, and readers must check the
	 * runtime type before casting.
	 */
	private List<BaseBean> otherGoodsList;

	private String sumAmount, discountAmount, shippingFreight, originalAmount;
	private String sellerFlag, deliveryDes;
	private boolean isSupuy;
	private String sellerCode;
	private List<CartBean> cartList;
	private String warehouseName;

	public String getSellerCode() {
		return sellerCode;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

	public boolean isSupuy() {
		return isSupuy;
	}

	public void setIsSupuy(boolean isSupuy) {
		this.isSupuy = isSupuy;
	}

	public String getShippingFreight() {
		return shippingFreight;
	}

	public void setShippingFreight(String shippingFreight) {
		this.shippingFreight = shippingFreight;
	}

	public String getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getActivityCode() {
		return activityCode;
	}

	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Lazily creates and stores an empty list when the field is null, so callers can iterate or
	 * add to it without a null check.
	 */
	public List<CartGoodsBean> getGoodsList() {
		if (goodsList == null) {
			goodsList = new ArrayList<CartGoodsBean>();
		}
		return goodsList;
	}

	public void setGoodsList(List<CartGoodsBean> goodsList) {
		this.goodsList = goodsList;
	}

	/**
	 * Unlike getGoodsList, this returns the field as is and may return null.
	 */
	public List<BaseBean> getOtherGoodsList() {
		return otherGoodsList;
	}

	public void setOtherGoodsList(List<BaseBean> otherGoodsList) {
		this.otherGoodsList = otherGoodsList;
	}

	public List<CartSuitBean> getSuitList() {
		if (suitList == null) {
			suitList = new ArrayList<CartSuitBean>();
		}
		return suitList;
	}

	public void setSuitList(List<CartSuitBean> suitList) {
		this.suitList = suitList;
	}

	public List<ActBean> getActList() {
		if (actList == null) {
			actList = new ArrayList<ActBean>();
		}
		return actList;
	}

	public void setActList(List<ActBean> actList) {
		this.actList = actList;
	}

	/**
	 * No lazy creation here: returns null until setTicketList stores a list.
	 */
	public List<CartTicketBean> getTicketList() {
		return ticketList;
	}

	public void setTicketList(List<CartTicketBean> ticketList) {
		this.ticketList = ticketList;
	}

	public String getSellerFlag() {
		return sellerFlag;
	}

	public void setSellerFlag(String sellerFlag) {
		this.sellerFlag = sellerFlag;
	}

	public String getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(String originalAmount) {
		this.originalAmount = originalAmount;
	}

	/**
	 * Falls back to an empty string when StringUtils.isNullOrBlank accepts the stored text,
	 * matching CartBean.getDeliveryDes.
	 */
	public String getDeliveryDes() {
		return StringUtils.isNullOrBlank(deliveryDes) ? "" : deliveryDes;
	}

	public void setDeliveryDes(String deliveryDes) {
		this.deliveryDes = deliveryDes;
	}

	/**
	 * cartList and warehouseName have getters but no setters here, so this class never assigns
	 * them and getCartList can return null.
	 */
	public List<CartBean> getCartList() {
		return cartList;
	}

	public String getWarehouseName() {
		return warehouseName;
	}
}
