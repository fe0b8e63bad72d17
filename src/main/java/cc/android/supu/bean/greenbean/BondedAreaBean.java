/*
 * Holds one bonded area name as a plain value object: the empty constructor leaves it null, and
 * the one-argument constructor or the setter stores it unchanged.
 */
package cc.android.supu.bean.greenbean;

import cc.android.supu.bean.BaseBean;

/**
 * package:cc.android.supu.bean.greenBean
 * describe:保税区
 */
public class BondedAreaBean extends BaseBean {
    /**
     * BondedAreaName" : "保税区名称
     */

    private String BondedAreaName;

    public BondedAreaBean(){}

    public BondedAreaBean(String bondedAreaName){
        this.BondedAreaName = bondedAreaName;
    }

    public String getBondedAreaName() {
        return BondedAreaName;
    }

    public void setBondedAreaName(String bondedAreaName) {
        BondedAreaName = bondedAreaName;
    }
}
