/*
 * Groups one PCServiceBean with its list of stores, its list of description entries and a brand
 * name. Lists are returned as stored, null if never filled.
 */
package cc.android.supu.bean;

import java.util.List;

public class PCServiceDetailBean extends BaseBean {

    private PCServiceBean serviceBuy;
    private List<PCStoreBean> storeList;
    private List<PCServiceDesBean> serviceDescList;
    private String brandName;

    public PCServiceBean getServiceBuy() {
        return serviceBuy;
    }

    public List<PCStoreBean> getStoreList() {
        return storeList;
    }

    public List<PCServiceDesBean> getServiceDescList() {
        return serviceDescList;
    }

    public String getBrandName() {
        return brandName;
    }
}
