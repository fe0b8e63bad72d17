/*
 * Read-only country entry: id, name and an appImg string.
 */
package cc.android.supu.bean;

public class CountryBean extends BaseBean {

    private String id;
    private String name;
    private String appImg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAppImg() {
        return appImg;
    }
}
