/*
 * Couples an isEvaluate flag with a pager of CommentScoreDetailsBean entries; the flag's accessors
 * are named isEvaluate and setEvaluate.
 */
package cc.android.supu.bean;

/**
 * 商品评论审核辅助
 */
public class CommentScoreBean extends BaseBean {
	private boolean isEvaluate;
	private PagerBean<CommentScoreDetailsBean> pagerInfo;

	public boolean isEvaluate() {
		return isEvaluate;
	}

	public void setEvaluate(boolean isEvaluate) {
		this.isEvaluate = isEvaluate;
	}

	public PagerBean<CommentScoreDetailsBean> getPagerInfo() {
		return pagerInfo;
	}

	public void setPagerInfo(PagerBean<CommentScoreDetailsBean> pagerInfo) {
		this.pagerInfo = pagerInfo;
	}
}
