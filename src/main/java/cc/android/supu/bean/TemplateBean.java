/*
 * Read-only carrier of one category id; no setter exists.
 */
package cc.android.supu.bean;

public class TemplateBean extends BaseBean {

    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }
}
