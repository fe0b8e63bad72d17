/*
 * Wraps a list of BondedScreenBean. The setter keeps the given list itself, and the getter returns
 * that same list, which is null until set.
 */
package cc.android.supu.bean;

import java.util.List;

public class BondedScreenListBean extends BaseBean {

	private List<BondedScreenBean> BondedScreenList;

	public List<BondedScreenBean> getBondedScreenList() {
		return BondedScreenList;
	}

	public void setBondedScreenList(List<BondedScreenBean> bondedScreenList) {
		BondedScreenList = bondedScreenList;
	}

}
