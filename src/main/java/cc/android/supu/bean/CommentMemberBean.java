/*
 * Read-only pair of nickName and showImage strings, nested in CommentBean as its member.
 */
package cc.android.supu.bean;

public class CommentMemberBean extends BaseBean {

    private String nickName;
    private String showImage;

    public String getNickName() {
        return nickName;
    }

    public String getShowImage() {
        return showImage;
    }
}
