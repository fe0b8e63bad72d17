/*
 * A Name with a list of GoodsBaseBean entries; the list is stored and returned by reference and is
 * null until set.
 */
package cc.android.supu.bean;

import java.util.List;

public class TopGoodsBean extends BaseBean {
	private List<GoodsBaseBean> Goods;
	private String Name;

	public List<GoodsBaseBean> getGoods() {
		return Goods;
	}

	public String getName() {
		return Name;
	}

	public void setGoods(List<GoodsBaseBean> goods) {
		Goods = goods;
	}

	public void setName(String name) {
		Name = name;
	}

}
