/*
 * Read-only award entry: id, image, a double probability, awardDes text, an int awardType and two
 * remark strings.
 */
package cc.android.supu.bean;

public class AwardsListBean extends BaseBean {

    private String id;
    private String image;
    private double probability;
    private String awardDes;
    private int awardType;
    private String remark1;
    private String remark3;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * A double, so fractional values are kept as given.
     */
    public double getProbability() {
        return probability;
    }

    public String getAwardDes() {
        return awardDes;
    }

    public int getAwardType() {
        return awardType;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRemark3() {
        return remark3;
    }
}
