/*
 * Read-only activity entry with id, topic and two image strings, appBigImg and smallImg.
 */
package cc.android.supu.bean;

public class NYuanBean extends BaseBean {

    private String activityId;
    private String actTopic;
    private String appBigImg;
    private String smallImg;

    public String getActivityId() {
        return activityId;
    }

    public String getActTopic() {
        return actTopic;
    }

    public String getAppBigImg() {
        return appBigImg;
    }

    public String getSmallImg() {
        return smallImg;
    }
}
