/*
 * Read-only floor item: image, title, subTitle and an int linkType with its linkData string, the
 * same link pair that ActivitiesBean carries.
 */
package cc.android.supu.bean;

public class FloorItemBean extends BaseBean {

    private String image;
    private String title;
    private String subTitle;
    private int linkType;
    private String linkData;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkData() {
        return linkData;
    }
}
