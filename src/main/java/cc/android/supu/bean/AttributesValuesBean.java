/*
 * Holds one value of an attribute: a name, a goods string, an image string, a selected flag, a
 * sort number, and content and type strings. All of them are kept through plain accessors.
 */
package cc.android.supu.bean;

public class AttributesValuesBean extends BaseBean {
	
	private String AttributeValueName;
	
	private String GoodsSN;
	
	private String ImgFile;
	
	/**
	 * Starts false until setIsSelected is called. Its getter is isIsSelected, which is the field
	 * name with an is prefix added.
	 */
	private boolean IsSelected;
	
	/**
	 * Defaults to 0 when never set.
	 */
	private int SortNumber;
	
	private String ValueContent;

	private String ValueType;

	public String getAttributeValueName() {
		return AttributeValueName;
	}

	public String getGoodsSN() {
		return GoodsSN;
	}

	public String getImgFile() {
		return ImgFile;
	}

	public int getSortNumber() {
		return SortNumber;
	}

	public String getValueContent() {
		return ValueContent;
	}

	public String getValueType() {
		return ValueType;
	}

	public boolean isIsSelected() {
		return IsSelected;
	}

	public void setAttributeValueName(String attributeValueName) {
		AttributeValueName = attributeValueName;
	}

	public void setGoodsSN(String goodsSN) {
		GoodsSN = goodsSN;
	}

	public void setImgFile(String imgFile) {
		ImgFile = imgFile;
	}

	public void setIsSelected(boolean isSelected) {
		IsSelected = isSelected;
	}

	public void setSortNumber(int sortNumber) {
		SortNumber = sortNumber;
	}

	public void setValueContent(String valueContent) {
		ValueContent = valueContent;
	}

	public void setValueType(String valueType) {
		ValueType = valueType;
	}
	
	
	

}
