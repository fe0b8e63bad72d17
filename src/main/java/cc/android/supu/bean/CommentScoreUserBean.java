/*
 * Read-only pair of name and userImage strings.
 */
package cc.android.supu.bean;

public class CommentScoreUserBean extends BaseBean {

    private String name;
    private String userImage;

    public String getName() {
        return name;
    }

    public String getUserImage() {
        return userImage;
    }
}
