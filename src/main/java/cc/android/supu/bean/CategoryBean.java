/*
 * Read-only category entry: id, name, image and an int level; unlike CategoryListBean it has no
 * setters and no children.
 */
package cc.android.supu.bean;

public class CategoryBean extends BaseBean {

    private String id;
    private String name;
    private String image;
    private int level;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }
}
