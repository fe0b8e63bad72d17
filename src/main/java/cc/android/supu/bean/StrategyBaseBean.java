/*
 * The middle level of a three-level tree: StrategyBean lists these under StrategyList, and each of
 * these lists StrategyItemBaseBen entries under StrategyItemList. Each level keeps its ids and
 * names as Strings and returns its child list by reference.
 */
package cc.android.supu.bean;

import java.util.List;

/**
 * 商品专区列表
 * 
 */
public class StrategyBaseBean extends BaseBean {
	/**
	 * A String, so sorting on it as text puts "10" before "2"; parse it to a number for numeric
	 * order.
	 */
	private String OrderIndex;
	private String StrategyId;
	private String StrategyImage;
	private String StrategyImageLink;
	private List<StrategyItemBaseBen> StrategyItemList;
	private String StrategyName;

	public String getOrderIndex() {
		return OrderIndex;
	}

	public String getStrategyId() {
		return StrategyId;
	}

	public String getStrategyImage() {
		return StrategyImage;
	}

	public String getStrategyImageLink() {
		return StrategyImageLink;
	}

	public List<StrategyItemBaseBen> getStrategyItemList() {
		return StrategyItemList;
	}

	public String getStrategyName() {
		return StrategyName;
	}

	public void setOrderIndex(String orderIndex) {
		OrderIndex = orderIndex;
	}

	public void setStrategyId(String strategyId) {
		StrategyId = strategyId;
	}

	public void setStrategyImage(String strategyImage) {
		StrategyImage = strategyImage;
	}

	public void setStrategyImageLink(String strategyImageLink) {
		StrategyImageLink = strategyImageLink;
	}

	public void setStrategyItemList(List<StrategyItemBaseBen> strategyItemList) {
		StrategyItemList = strategyItemList;
	}

	public void setStrategyName(String strategyName) {
		StrategyName = strategyName;
	}

}
