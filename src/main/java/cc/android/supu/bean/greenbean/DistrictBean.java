/*
 * Holds one area's code, name and parent ID as strings, where ParentID names the entry one level
 * up. The empty constructor leaves all three null, and the other two constructors fill the code
 * alone or all three fields.
 */
package cc.android.supu.bean.greenbean;

import cc.android.supu.bean.BaseBean;

/**
 * 省份
 */
public class DistrictBean extends BaseBean {

    /**
     * AreaCode : 省份编码
     * AreaName : 省份名称
     * ParentID : 上级ID
     */

    private String AreaCode;
    private String AreaName;
    private String ParentID;

    public DistrictBean() {
    }

    /**
     * Only the code is set here; name and parent ID stay null until their setters run.
     */
    public DistrictBean(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    /**
     * Arguments follow field order: code, name, then parent ID.
     */
    public DistrictBean(String AreaCode, String AreaName, String ParentID) {
        this.AreaCode = AreaCode;
        this.AreaName = AreaName;
        this.ParentID = ParentID;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public String getAreaName() {
        return AreaName;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }
}
