/*
 * One screen option: a read-only name plus condition, parent id and select flag, all three
 * changeable through setters. Unlike ProductConditionItemsBean, the flag here is named select, so
 * its accessors are isSelect and setSelect.
 */
package cc.android.supu.bean;

public class ScreenItemBean extends BaseBean {

    private String name;
    private String screenCondition;
    private String screenparentId;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getScreenCondition() {
        return screenCondition;
    }

    public void setScreenCondition(String screenCondition) {
        this.screenCondition = screenCondition;
    }

    public String getScreenparentId() {
        return screenparentId;
    }

    public void setScreenparentId(String screenparentId) {
        this.screenparentId = screenparentId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
