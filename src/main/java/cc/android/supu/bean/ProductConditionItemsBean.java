/*
 * One choice inside a ProductConditionBean: display name, value and a selected flag that its
 * setter can toggle.
 */
package cc.android.supu.bean;

public class ProductConditionItemsBean extends BaseBean {

    private String displayName;
    private String value;
    private boolean selected;

    public String getDisplayName() {
        return displayName;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
