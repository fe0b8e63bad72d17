/*
 * Holds one attribute key: a name, an integer sort number and a list of AttributesValuesBean
 * entries. Each is read and written only through plain getters and setters, with no other logic.
 */
package cc.android.supu.bean;

import java.util.List;

public class AttributesBean extends BaseBean {
	
	private String KeyName;
	private int SortNumber;
	private List<AttributesValuesBean> Values;

	public String getKeyName() {
		return KeyName;
	}

	public int getSortNumber() {
		return SortNumber;
	}

	public List<AttributesValuesBean> getValues() {
		return Values;
	}

	public void setKeyName(String keyName) {
		KeyName = keyName;
	}

	public void setSortNumber(int sortNumber) {
		SortNumber = sortNumber;
	}

	public void setValues(List<AttributesValuesBean> values) {
		Values = values;
	}

}
