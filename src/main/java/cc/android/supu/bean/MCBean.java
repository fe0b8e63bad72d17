/*
 * Pairs a list of product filter conditions with one paged result of MCListBean entries.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

public class MCBean extends BaseBean {

	private List<ProductConditionBean> conditions;
	private PagerBean<MCListBean> pageInfo;

	/**
	 * Creates and stores an empty list on first read when none is set, so this getter never
	 * returns null. Later additions go into that stored list.
	 */
	public List<ProductConditionBean> getConditions() {
		if (conditions == null) {
			conditions = new ArrayList<ProductConditionBean>();
		}
		return conditions;
	}

	public void setConditions(List<ProductConditionBean> conditions) {
		this.conditions = conditions;
	}

	public PagerBean<MCListBean> getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PagerBean<MCListBean> pageInfo) {
		this.pageInfo = pageInfo;
	}

}
