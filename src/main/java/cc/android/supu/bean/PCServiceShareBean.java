/*
 * Share payload for a service: title, content text, share URL and share image, all read-only
 * strings.
 */
package cc.android.supu.bean;

public class PCServiceShareBean extends BaseBean {

    private String title;
    private String content;
    private String shareURL;
    private String shareImage;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getShareImage() {
        return shareImage;
    }
}
