/*
 * One activity as a list row: id, name, state code, address, image and start time. The state is an
 * int whose values are not defined here, and startTime is a raw long with no unit conversion,
 * unlike PromotionBean.getEndTime.
 */
package cc.android.supu.bean;

public class MCListBean extends BaseBean {

    private String activityId;
    private String activityName;
    private int activityState;
    private String address;
    private String image;
    private long startTime;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getActivityState() {
        return activityState;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public long getStartTime() {
        return startTime;
    }
}
