/*
 * Holds a list of CommentBean with a PageInfoBean. Its add and clear helpers change that list in
 * place.
 */
package cc.android.supu.bean;

import java.util.List;

public class CommentListBean extends BaseBean {
	
	private List<CommentBean> CommentList;
	private PageInfoBean PageInfo;
	public void addCommentBeans(List<CommentBean> comments) {

		// Returns quietly when there is no list yet or nothing to add, so calling this before
		// setCommentList drops the given comments.
		if (CommentList == null || comments == null || comments.isEmpty())
			return;

		CommentList.addAll(comments);

	}

	public void clearCommentBeans() {

		if (CommentList == null || CommentList.isEmpty())
			return;

		CommentList.clear();

	}
	public List<CommentBean> getCommentList() {
		return CommentList;
	}
	public PageInfoBean getPageInfo() {
		return PageInfo;
	}
	public void setCommentList(List<CommentBean> commentList) {
		CommentList = commentList;
	}
	public void setPageInfo(PageInfoBean pageInfo) {
		PageInfo = pageInfo;
	}
	

}
