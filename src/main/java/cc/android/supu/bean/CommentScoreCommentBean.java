/*
 * Read-only comment with commentContent, a long commentTime, an int goodsScore and an anonymous
 * flag.
 */
package cc.android.supu.bean;

public class CommentScoreCommentBean extends BaseBean {

    private String commentContent;
    /**
     * A long here, while CommentBean keeps commentTime as a string.
     */
    private long commentTime;
    private int goodsScore;
    private boolean anonymous;

    public String getCommentContent() {
        return commentContent;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public int getGoodsScore() {
        return goodsScore;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}
