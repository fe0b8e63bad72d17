/*
 * Holds one screen group: a list of ScreenItemBean entries plus an index and two name strings,
 * exposed through plain getters and setters.
 */
package cc.android.supu.bean;

import java.util.List;

public class BondedScreenBean extends BaseBean {
	
	/**
	 * Has no private modifier, so other classes in this package can read or replace it directly,
	 * bypassing the setter.
	 */
	List<ScreenItemBean> BondedAreaSearchValues;
	private String EnName;
	private int Index;
	private String Name;
	public List<ScreenItemBean> getBondedAreaSearchValues() {
		return BondedAreaSearchValues;
	}
	public String getEnName() {
		return EnName;
	}
	public int getIndex() {
		return Index;
	}
	public String getName() {
		return Name;
	}
	public void setBondedAreaSearchValues(List<ScreenItemBean> bondedAreaSearchValues) {
		BondedAreaSearchValues = bondedAreaSearchValues;
	}
	public void setEnName(String enName) {
		EnName = enName;
	}
	public void setIndex(int index) {
		Index = index;
	}
	public void setName(String name) {
		Name = name;
	}
	

}
