/*
 * Holds one order's detail as text fields plus two nested lists, on top of whatever OrderBaseBean
 * already carries. Every amount and count is a String, so callers must parse CashPrice, Credits,
 * GoodsSubtotal or TicketDiscount themselves and cope with null or non-numeric text. Getters
 * return the stored references and setters store the given ones, with no copying or checks.
 */
package cc.android.supu.bean;

import java.util.List;

public class OrderDetailBean extends OrderBaseBean {

	private String CashPrice;// 现金总金额
	private String Credits;// 积分数量
	private String GoodsSubtotal;// 商品总额
	private String InvoiceTo;// 发票抬头，可以为空
	/**
	 * Package-private, unlike the String fields, so code in this package can read or replace the
	 * list without going through the accessors.
	 */
	List<OrderGoodsDetailBean> OrderDetail;// 订单商品详情
	private String Remark;// 备注
	private String TicketDiscount;// 团购券折扣
	private String WarehouseName;// 仓库名称

	List<OrderBrandPresentBean> OrderBrandPresent;// 品牌专享

	public String getCashPrice() {
		return CashPrice;
	}

	public String getCredits() {
		return Credits;
	}

	public String getGoodsSubtotal() {
		return GoodsSubtotal;
	}

	public String getInvoiceTo() {
		return InvoiceTo;
	}

	/**
	 * Returns the same list object the bean holds, so edits made by the caller change this bean;
	 * it is null until a setter has run.
	 */
	public List<OrderBrandPresentBean> getOrderBrandPresent() {
		return OrderBrandPresent;
	}

	public List<OrderGoodsDetailBean> getOrderDetail() {
		return OrderDetail;
	}

	public String getRemark() {
		return Remark;
	}

	public String getTicketDiscount() {
		return TicketDiscount;
	}

	public String getWarehouseName() {
		return WarehouseName;
	}

	public void setCashPrice(String cashPrice) {
		CashPrice = cashPrice;
	}

	public void setCredits(String credits) {
		Credits = credits;
	}

	public void setGoodsSubtotal(String goodsSubtotal) {
		GoodsSubtotal = goodsSubtotal;
	}

	public void setInvoiceTo(String invoiceTo) {
		InvoiceTo = invoiceTo;
	}

	public void setOrderBrandPresent(
			List<OrderBrandPresentBean> orderBrandPresent) {
		OrderBrandPresent = orderBrandPresent;
	}

	public void setOrderDetail(List<OrderGoodsDetailBean> orderDetail) {
		OrderDetail = orderDetail;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setTicketDiscount(String ticketDiscount) {
		TicketDiscount = ticketDiscount;
	}

	public void setWarehouseName(String warehouseName) {
		WarehouseName = warehouseName;
	}

}
