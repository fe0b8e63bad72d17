/*
 * Holds one group's ID, name, description, sort index and two image references, all as strings
 * with no validation. It can start empty, start from the ID alone with every other field null, or
 * be built from all six values at once. Getters and setters touch the fields directly.
 */
package cc.android.supu.bean.greenbean;

import cc.android.supu.bean.BaseBean;

public class StrategyGroupBean extends BaseBean {

    private String GroupId;
    /**
     * SelectedImage is kept separate from Image, so each group carries two image values.
     */
    private String SelectedImage;
    private String Description;
    private String GroupName;
    /**
     * SortIndex is text, and string comparison puts "10" before "2" unless it is parsed as a
     * number first.
     */
    private String SortIndex;
    private String Image;

    public StrategyGroupBean(){}

    public StrategyGroupBean(String groupId){
        this.GroupId = groupId;
    }

    /**
     * Parameters run ID, selected image, description, name, sort index, image; all six are
     * strings, so swapping the two image arguments compiles silently.
     */
    public StrategyGroupBean(String groupId, String selectedImage, String description, String groupName, String sortIndex, String image) {
        GroupId = groupId;
        SelectedImage = selectedImage;
        Description = description;
        GroupName = groupName;
        SortIndex = sortIndex;
        Image = image;
    }

    public String getDescription() {
        return Description;
    }

    public String getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getImage() {
        return Image;
    }

    public String getSelectedImage() {
        return SelectedImage;
    }

    public String getSortIndex() {
        return SortIndex;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setSelectedImage(String selectedImage) {
        SelectedImage = selectedImage;
    }

    public void setSortIndex(String sortIndex) {
        SortIndex = sortIndex;
    }
}
