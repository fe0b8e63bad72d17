/*
 * Wraps one paged result of ToEvaluateGoodsDetailBean items in pageInfo, exposed by a plain getter
 * and setter.
 */
package cc.android.supu.bean;

public class ToEvaluateGoodsBean extends BaseBean {

	private PagerBean<ToEvaluateGoodsDetailBean> pageInfo;

	public PagerBean<ToEvaluateGoodsDetailBean> getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PagerBean<ToEvaluateGoodsDetailBean> pageInfo) {
		this.pageInfo = pageInfo;
	}

}
