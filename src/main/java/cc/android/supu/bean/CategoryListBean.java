/*
 * Category tree node whose categoryDetailsList holds child nodes of the same type, plus an
 * ImageBean and a selected flag that this class only stores.
 */
package cc.android.supu.bean;

import java.util.List;

public class CategoryListBean extends BaseBean {

    private String id;
    private String name;
    private String parentId;
    private String logo;
    private ImageBean images;
    private List<CategoryListBean> categoryDetailsList;
    /**
     * Plain state for callers, false until set.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * parentId can be set but has no getter here, while images below can be read but not set.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ImageBean getImages() {
        return images;
    }

    public List<CategoryListBean> getCategoryDetailsList() {
        return categoryDetailsList;
    }

    public void setCategoryDetailsList(List<CategoryListBean> categoryDetailsList) {
        this.categoryDetailsList = categoryDetailsList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
