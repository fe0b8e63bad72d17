/*
 * Read-only category entry with id, name, image and a firstShow string.
 */
package cc.android.supu.bean;

public class BondedCategoryBean extends BaseBean {

    private String id;
    private String name;
    private String image;
    /**
     * A string here, while CateBean keeps firstShow as an int.
     */
    private String firstShow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getFirstShow() {
        return firstShow;
    }
}
