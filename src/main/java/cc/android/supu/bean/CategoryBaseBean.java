/*
 * Wraps one list of CategoryBean; both accessors hand over the list reference as is, with no copy.
 */
package cc.android.supu.bean;

import java.util.List;

public class CategoryBaseBean extends BaseBean {

    private List<CategoryBean> categoryList;

    public List<CategoryBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryBean> categoryList) {
        this.categoryList = categoryList;
    }
}
