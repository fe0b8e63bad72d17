/*
 * Pairs one CommentScoreCommentBean with one CommentScoreUserBean; both are plain fields that
 * return null until set.
 */
package cc.android.supu.bean;

public class CommentScoreDetailsBean extends BaseBean {
	private CommentScoreCommentBean comment;
	private CommentScoreUserBean user;

	public CommentScoreCommentBean getComment() {
		return comment;
	}

	public void setComment(CommentScoreCommentBean comment) {
		this.comment = comment;
	}

	public CommentScoreUserBean getUser() {
		return user;
	}

	public void setUser(CommentScoreUserBean user) {
		this.user = user;
	}
}
