/*
 * Read-only data for one activity entry: an int linkType with its linkData string, plus id, title,
 * text, image, a long createTime and a member status string.
 */
package cc.android.supu.bean;

public class ActivitiesBean extends BaseBean {

    private int linkType;
    private String linkData;
    private String id;
    private String title;
    private String text;
    private String image;
    private long createTime;
    private String mediaMessageMemberStatus;

    public int getLinkType() {
        return linkType;
    }

    public String getLinkData() {
        return linkData;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMediaMessageMemberStatus() {
        return mediaMessageMemberStatus;
    }

    /**
     * mediaMessageMemberStatus is the only field with a setter, so it alone can change after the
     * object is filled.
     */
    public void setMediaMessageMemberStatus(String mediaMessageMemberStatus) {
        this.mediaMessageMemberStatus = mediaMessageMemberStatus;
    }
}
