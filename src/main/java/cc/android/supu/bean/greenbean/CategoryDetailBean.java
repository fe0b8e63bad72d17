/*
 * Carries one product category's fields as strings, plus a local selection flag that no
 * constructor sets. An instance can start empty and be filled through setters, start from the ID
 * alone, or be built from all nine values at once. Getters and setters read and write the fields
 * directly, with no checks or conversion.
 */
package cc.android.supu.bean.greenbean;

import cc.android.supu.bean.CategoryBean;

/**
 * 商品分类
 */

public class CategoryDetailBean extends CategoryBean {
    /**
     * "CategoryDes": "分类介绍",
     * "CategoryID": "分类ID",
     * "CategoryName": "分类名字",
     * "Img": "分类主图",
     * "IsShow": true/false,
     * "Orders": 1,
     * "ParentID": "上级ID",
     * "rootID": "",
     * "SortOrder": 1
     */

    // 是否已选中
    private boolean isselected = false;

    private String CategoryDes;
    private String CategoryID;
    private String CategoryName;
    private String Img;
    /**
     * IsShow is held as text even though the comment above lists true/false, so a check on it has
     * to compare strings rather than test a boolean.
     */
    private String IsShow;
    /**
     * Orders and SortOrder are strings as well, and string comparison puts "10" before "2", so
     * numeric ordering needs them parsed first.
     */
    private String Orders;
    private String ParentID;
    private String rootID;
    private String SortOrder;

    public CategoryDetailBean() {
    }

    /**
     * Sets only the ID; the other eight fields stay null and the selection flag stays false.
     */
    public CategoryDetailBean(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    /**
     * The ID comes first here and the description second, the reverse of field order; all nine
     * parameters are strings, so swapped arguments compile and land in the wrong fields.
     */
    public CategoryDetailBean(String CategoryID, String CategoryDes, String CategoryName, String Img, String IsShow, String Orders, String ParentID, String rootID, String SortOrder) {
        this.CategoryDes = CategoryDes;
        this.CategoryID = CategoryID;
        this.CategoryName = CategoryName;
        this.Img = Img;
        this.IsShow = IsShow;
        this.Orders = Orders;
        this.ParentID = ParentID;
        this.rootID = rootID;
        this.SortOrder = SortOrder;
    }

    public String getCategoryDes() {
        return CategoryDes;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getImg() {
        return Img;
    }

    public String getIsShow() {
        return IsShow;
    }

    public String getOrders() {
        return Orders;
    }

    public String getParentID() {
        return ParentID;
    }

    public String getRootID() {
        return rootID;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setCategoryDes(String categoryDes) {
        CategoryDes = categoryDes;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setImg(String img) {
        Img = img;
    }

    public void setIsShow(String isShow) {
        IsShow = isShow;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public void setOrders(String orders) {
        Orders = orders;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public void setRootID(String rootID) {
        this.rootID = rootID;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
