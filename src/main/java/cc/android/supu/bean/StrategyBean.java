/*
 * The top level of the strategy tree: a group with an id, name, description and sort index that
 * holds its StrategyBaseBean children in StrategyList. The list is null until set, and SortIndex,
 * being text, must be parsed to order groups by number.
 */
package cc.android.supu.bean;

import java.util.List;

/**
 * 商品专区--主专区
 * 
 */
public class StrategyBean extends BaseBean {
	private String Description;
	private String GroupId;
	private String GroupName;
	private String SortIndex;
	private List<StrategyBaseBean> StrategyList;

	public String getDescription() {
		return Description;
	}

	public String getGroupId() {
		return GroupId;
	}

	public String getGroupName() {
		return GroupName;
	}

	public String getSortIndex() {
		return SortIndex;
	}

	public List<StrategyBaseBean> getStrategyList() {
		return StrategyList;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setGroupId(String groupId) {
		GroupId = groupId;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public void setSortIndex(String sortIndex) {
		SortIndex = sortIndex;
	}

	public void setStrategyList(List<StrategyBaseBean> strategyList) {
		StrategyList = strategyList;
	}

}
