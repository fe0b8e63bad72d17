/*
 * Groups a list of AttributesBean keys under one string. setKeys stores the caller's list itself,
 * so later changes to that list show through getKeys.
 */
package cc.android.supu.bean;

import java.util.List;

public class AttributesListBean extends BaseBean {
	
	private String GroupHeadGoodsSn;
	private List<AttributesBean> Keys;
	public String getGroupHeadGoodsSn() {
		return GroupHeadGoodsSn;
	}
	public List<AttributesBean> getKeys() {
		return Keys;
	}
	public void setGroupHeadGoodsSn(String groupHeadGoodsSn) {
		GroupHeadGoodsSn = groupHeadGoodsSn;
	}
	public void setKeys(List<AttributesBean> keys) {
		Keys = keys;
	}

	

}
