/*
 * Read-only comment: a nested CommentMemberBean author, content, replyTime and commentTime
 * strings, an int goodsScore, replyContent and images.
 */
package cc.android.supu.bean;

public class CommentBean extends BaseBean {

    private CommentMemberBean member;
    private String content;
    private String replyTime;
    private String commentTime;
    private int goodsScore;
    private String replyContent;
    /**
     * A single string, not a list; any splitting is left to the caller.
     */
    private String images;

    public CommentMemberBean getMember() {
        return member;
    }

    public String getContent() {
        return content;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getGoodsScore() {
        return goodsScore;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getImages() {
        return images;
    }
}
