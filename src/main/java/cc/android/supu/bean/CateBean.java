/*
 * Read-only category entry: id, name, image, a threeLevelIds string and an int firstShow.
 */
package cc.android.supu.bean;

public class CateBean extends BaseBean {

    private String id;
    private String name;
    private String image;
    /**
     * A single string; this class does not split it into separate ids.
     */
    private String threeLevelIds;
    private int firstShow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getThreeLevelIds() {
        return threeLevelIds;
    }

    public int getFirstShow() {
        return firstShow;
    }
}
