/*
 * Read-only brand entry: id, name, parentId and logo, all strings.
 */
package cc.android.supu.bean;

public class BrandBean extends BaseBean {

    private String id;
    private String name;
    /**
     * Refers to another entry by id; nothing in this class resolves it.
     */
    private String parentId;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getLogo() {
        return logo;
    }
}
