/*
 * Holds three strings (a count, a goods name and GoodsSN) through plain accessors. The count is
 * text, so callers must parse it for arithmetic.
 */
package cc.android.supu.bean;

public class OrderBrandPresentBean extends BaseBean {

	private String Count;
	private String GoodsName;
	private String GoodsSN;

	public String getCount() {
		return Count;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public String getGoodsSN() {
		return GoodsSN;
	}

	public void setCount(String count) {
		Count = count;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public void setGoodsSN(String goodsSN) {
		GoodsSN = goodsSN;
	}

	

}
