/*
 * One points entry with id, name, description, points as a string and an int status whose values
 * are not defined here.
 */
package cc.android.supu.bean;

public class PointsBean extends BaseBean {

    private String id;
    private String name;
    private String description;
    private String points;
    private int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }
}
