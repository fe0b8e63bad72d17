/*
 * One filter condition with name, value and a list of item beans, plus two fields for display
 * state. screenCondition and expanded have setters and can change after construction, while name,
 * value and items are read-only.
 */
package cc.android.supu.bean;

import java.util.List;

public class ProductConditionBean extends BaseBean {

    private String name;
    private String value;
    private String screenCondition;
    private boolean expanded;
    /**
     * Returned as stored, null if never filled; each ProductConditionItemsBean keeps its own
     * selected flag.
     */
    private List<ProductConditionItemsBean> items;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getScreenCondition() {
        return screenCondition;
    }

    public void setScreenCondition(String screenCondition) {
        this.screenCondition = screenCondition;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<ProductConditionItemsBean> getItems() {
        return items;
    }
}
