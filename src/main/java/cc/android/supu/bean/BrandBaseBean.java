/*
 * Wraps a list of SearchBrandBean entries; the getter returns the stored list reference as is,
 * possibly null.
 */
package cc.android.supu.bean;

import java.util.List;

public class BrandBaseBean extends BaseBean{
    private List<SearchBrandBean> brandInfoList;//品牌详细信息

    public List<SearchBrandBean> getBrandInfoList() {
        return brandInfoList;
    }

    public void setBrandInfoList(List<SearchBrandBean> brandInfoList) {
        this.brandInfoList = brandInfoList;
    }
}
