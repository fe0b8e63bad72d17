/*
 * Read-only holder of ten string fields: id, title, the owning activityId, three category levels,
 * brand, keyword, isNeedLogin and active_wap.
 */
package cc.android.supu.bean;

public class ActivitiesGoodsBean extends BaseBean {

    private String id;
    private String title;
    private String activityId;
    private String category1;
    private String category2;
    private String category3;
    private String brand;
    private String keyword;
    private String isNeedLogin;
    private String active_wap;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getCategory1() {
        return category1;
    }

    public String getCategory2() {
        return category2;
    }

    public String getCategory3() {
        return category3;
    }

    public String getBrand() {
        return brand;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * isNeedLogin is kept as a string, not a boolean, so callers compare its text rather than test
     * it directly.
     */
    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public String getActive_wap() {
        return active_wap;
    }
}
