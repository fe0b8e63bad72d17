/*
 * Represents one filter group: the parent's key, id and value, a condition string, the group's
 * list of ScreenItemBean choices, and whether the group is expanded. Every accessor stores or
 * returns its field unchanged, so the item list is shared by reference and stays null until set.
 */
package cc.android.supu.bean;

import java.util.List;

public class ScreenBean extends BaseBean {
	/**
	 * 父节点的key
	 */
	private String screenParentKey;
	/**
	 * 分类查询条件
	 */
	private List<ScreenItemBean> itemBeanList;
    /**
     * 菜单是否展开
     */
    private boolean isExpanded;
    /**
	 * 筛选的条件
	 */
	private String screenCondition;

	public String getScreenParentKey() {
		return screenParentKey;
	}

	public void setScreenParentKey(String screenParentKey) {
		this.screenParentKey = screenParentKey;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this group.
	 */
	public List<ScreenItemBean> getItemBeanList() {
		return itemBeanList;
	}

	public String getScreenCondition() {
		return screenCondition;
	}

	public void setScreenCondition(String screenCondition) {
		this.screenCondition = screenCondition;
	}

	public void setItemBeanList(List<ScreenItemBean> itemBeanList) {
		this.itemBeanList = itemBeanList;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	/**
	 * The only method that changes the expanded flag; a new group starts collapsed.
	 */
	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

    /**
     * 父节点的id
     */
    private String screenParentId;
	/**
	 * 父节点的value值
	 */
	private String screenParentvalue;

	public String getScreenParentvalue() {
		return screenParentvalue;
	}

	public void setScreenParentvalue(String screenParentvalue) {
		this.screenParentvalue = screenParentvalue;
	}

    public String getScreenParentId() {
        return screenParentId;
    }

    public void setScreenParentId(String screenParentId) {
        this.screenParentId = screenParentId;
    }
}
