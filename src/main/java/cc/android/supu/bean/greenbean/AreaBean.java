/*
 * Plain area record with three string fields and full getter and setter access, so any field can
 * change after construction.
 */
package cc.android.supu.bean.greenbean;

import cc.android.supu.bean.BaseBean;

/**
 * One area (province, city or district) of the bundled database table AREA_BEAN. Top-level areas
 * have ParentId "000000".
 */
public class AreaBean extends BaseBean {

    private String AreaId;
    private String AreaName;
    private String ParentId;


    /**
     * Leaves all three fields null until the setters run.
     */
    public AreaBean() {
    }

    /**
     * Sets only AreaId; the name and parent stay null.
     */
    public AreaBean(String AreaId) {
        this.AreaId = AreaId;
    }

    /**
     * The arguments are taken in the order id, name, parent id; swapping two of them compiles
     * without error because all three are String.
     */
    public AreaBean(String AreaId, String AreaName, String ParentId) {
        this.AreaId = AreaId;
        this.AreaName = AreaName;
        this.ParentId = ParentId;
    }

    public String getAreaId() {
        return this.AreaId;
    }

    public void setAreaId(String AreaId) {
        this.AreaId = AreaId;
    }

    public String getAreaName() {
        return this.AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String getParentId() {
        return this.ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }
}
