/*
 * Holds one comment record as four strings, including an id, a time and a score, through plain
 * accessors.
 */
package cc.android.supu.bean;

public class CommentMessageBean extends BaseBean {
	
	private String CommentContent;
	private String CommentTime;
	/**
	 * The score is text, and nothing here checks its range or that it is numeric.
	 */
	private String GoodsScore;
	private String Id;
	
	public String getCommentContent() {
		return CommentContent;
	}
	public String getCommentTime() {
		return CommentTime;
	}
	public String getGoodsScore() {
		return GoodsScore;
	}
	public String getId() {
		return Id;
	}
	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}
	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}
	public void setGoodsScore(String goodsScore) {
		GoodsScore = goodsScore;
	}
	public void setId(String id) {
		Id = id;
	}
	

}
