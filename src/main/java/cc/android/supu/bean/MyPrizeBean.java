/*
 * One prize record: an int award type, its description and two remark strings whose meaning this
 * class does not fix.
 */
package cc.android.supu.bean;

public class MyPrizeBean extends BaseBean {

    private int awardType;
    private String awardDes;
    private String remark1;
    private String remark2;

    public int getAwardType() {
        return awardType;
    }

    public String getAwardDes() {
        return awardDes;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRemark2() {
        return remark2;
    }
}
