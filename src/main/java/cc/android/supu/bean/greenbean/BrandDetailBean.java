/*
 * Two strings with getters only, fixed once the object is constructed.
 */
package cc.android.supu.bean.greenbean;

import cc.android.supu.bean.BaseBean;

/**
 * One brand: id and name.
 */
public class BrandDetailBean extends BaseBean {

    private String BrandID;
    private String BrandName;

    /**
     * Leaves both fields null, so getBrandName may return null, and BrandComparator then treats
     * the brand as an empty key.
     */
    public BrandDetailBean() {
    }

    public BrandDetailBean(String brandID, String brandName) {
        BrandID = brandID;
        BrandName = brandName;
    }

    public String getBrandID() {
        return BrandID;
    }

    public String getBrandName() {
        return BrandName;
    }
}
