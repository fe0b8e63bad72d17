/*
 * Holds one saved entry: a time string, a price string, a goods string and a full GoodsBaseBean.
 */
package cc.android.supu.bean;

public class MyCollectionBaseBean extends BaseBean {

	private String AddTime;
	private GoodsBaseBean Goods;
	/**
	 * Separate from Goods.getGoodsSN(); nothing here keeps the two values equal.
	 */
	private String GoodsSN;
	private String PriceSnapshot;

	public String getAddTime() {
		return AddTime;
	}

	public GoodsBaseBean getGoods() {
		return Goods;
	}

	public String getGoodsSN() {
		return GoodsSN;
	}

	public String getPriceSnapshot() {
		return PriceSnapshot;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public void setGoods(GoodsBaseBean goods) {
		Goods = goods;
	}

	public void setGoodsSN(String goodsSN) {
		GoodsSN = goodsSN;
	}

	public void setPriceSnapshot(String priceSnapshot) {
		PriceSnapshot = priceSnapshot;
	}

}
