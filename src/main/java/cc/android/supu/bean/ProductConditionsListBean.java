/*
 * Bundles the filter conditions for a product listing with one page of product list items.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

public class ProductConditionsListBean extends BaseBean{

	//筛选条件
	private List<ProductConditionBean> conditions;
	//商品列表
    private PagerBean<ProductListBean> pageInfo;

	/**
	 * Creates and stores an empty ArrayList on first read when none is set, so callers can add to
	 * it straight away; getPageInfo has no such default and can return null.
	 */
	public List<ProductConditionBean> getConditions() {
		if(conditions == null){
			conditions = new ArrayList<ProductConditionBean>();
		}
		return conditions;
	}

	public void setConditions(List<ProductConditionBean> conditions) {
		this.conditions = conditions;
	}

	public PagerBean<ProductListBean> getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PagerBean<ProductListBean> pageInfo) {
		this.pageInfo = pageInfo;
	}
	
}
