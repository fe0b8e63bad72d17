/*
 * Holds a suit entry of a cart group: its quantity, price strings, and the CartGoodsBean items
 * that belong to it.
 */
package cc.android.supu.bean;

import java.util.List;

public class CartSuitBean extends BaseBean {
	private int suitNum;
	private String suitPrice;
	private String suitOriginalPrice;
	private String reducePrice;
	/**
	 * Not created lazily, so getSuitGoods returns null until setSuitGoods supplies a list.
	 */
	private List<CartGoodsBean> suitGoods;
	/**
	 * isNoStock and isOnSale are ints here, while CartGoodsBean stores the same names as booleans,
	 * so values must be mapped when copied between the two.
	 */
	private int isNoStock;
	private int isOnSale;

	public int getSuitNum() {
		return suitNum;
	}

	public void setSuitNum(int suitNum) {
		this.suitNum = suitNum;
	}

	public String getSuitPrice() {
		return suitPrice;
	}

	public void setSuitPrice(String suitPrice) {
		this.suitPrice = suitPrice;
	}

	public String getSuitOriginalPrice() {
		return suitOriginalPrice;
	}

	public void setSuitOriginalPrice(String suitOriginalPrice) {
		this.suitOriginalPrice = suitOriginalPrice;
	}

	public String getReducePrice() {
		return reducePrice;
	}

	public void setReducePrice(String reducePrice) {
		this.reducePrice = reducePrice;
	}

	public List<CartGoodsBean> getSuitGoods() {
		return suitGoods;
	}

	public void setSuitGoods(List<CartGoodsBean> suitGoods) {
		this.suitGoods = suitGoods;
	}

	public int getIsNoStock() {
		return isNoStock;
	}

	public void setIsNoStock(int isNoStock) {
		this.isNoStock = isNoStock;
	}

	public int getIsOnSale() {
		return isOnSale;
	}

	public void setIsOnSale(int isOnSale) {
		this.isOnSale = isOnSale;
	}

}
