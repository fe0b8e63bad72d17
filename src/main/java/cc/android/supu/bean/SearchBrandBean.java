/*
 * One brand entry with id, name and logo, all read-only strings, as held in SearchGoodsListBean's
 * brandInfoList.
 */
package cc.android.supu.bean;

public class SearchBrandBean extends BaseBean {

    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
