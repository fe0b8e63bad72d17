/*
 * Attribute name, an int sortType and a list of AttributeValueBean values, all read-only.
 */
package cc.android.supu.bean;

import java.util.List;

public class AttributeBean extends BaseBean {

    private String attributeName;
    private int sortType;
    private List<AttributeValueBean> values;

    public String getAttributeName() {
        return attributeName;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Returns the stored list itself, so edits by a caller change this bean.
     */
    public List<AttributeValueBean> getValues() {
        return values;
    }
}
