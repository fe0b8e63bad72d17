/*
 * Carries one banner image entry: an image path, a numeric type id and several link fields, each
 * held as given with no conversion or defaults.
 */
package cc.android.supu.bean;

/**
 * 图片滚动实体
 */
public class BannerBean extends BaseBean {

    // 图片路径
    private String image;

    /**
     * An int here, while linkTypeId is a string.
     */
    private int typeId;

    private String linkTitle;

    private String linkTypeId;

    private String linkData;
    private String picUrl;
    private String linkType;
    private String homePageCategoryId;
    private String homePageCategoryPId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkTypeId() {
        return linkTypeId;
    }

    public void setLinkTypeId(String linkTypeId) {
        this.linkTypeId = linkTypeId;
    }

    public String getLinkData() {
        return linkData;
    }

    public void setLinkData(String linkData) {
        this.linkData = linkData;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * picUrl, linkType, homePageCategoryId and homePageCategoryPId have getters but no setters, so
     * no code in this class assigns them; they get values only through reflection or Java
     * deserialization, and otherwise read as null.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getHomePageCategoryId() {
        return homePageCategoryId;
    }

    public String getHomePageCategoryPId() {
        return homePageCategoryPId;
    }
}
