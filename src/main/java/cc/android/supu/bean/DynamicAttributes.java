/*
 * Attribute with an attributeId, an attributeName and a settable valueNames array.
 */
package cc.android.supu.bean;

public class DynamicAttributes extends BaseBean {

    private String attributeId;
    private String attributeName;
    private String[] valueNames;

    public String getAttributeId() {
        return attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    /**
     * Returns the array itself, so writes to its elements change this object.
     */
    public String[] getValueNames() {
        return valueNames;
    }

    public void setValueNames(String[] valueNames) {
        this.valueNames = valueNames;
    }
}
