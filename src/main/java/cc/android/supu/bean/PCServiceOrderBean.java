/*
 * One service order: amount and points, order code, brand, service name and image, one store
 * detail plus a store list, and a list of items. itemNum, usefulNum, usedNum and outDay are
 * strings, so sums such as usefulNum plus usedNum need parsing, and nothing here checks them
 * against the size of itemList.
 */
package cc.android.supu.bean;

import java.util.List;

public class PCServiceOrderBean extends BaseBean {

    private String orderAmount;
    /**
     * A single PCStoreDetailBean, separate from storeList, which holds PCStoreBean entries.
     */
    private PCStoreDetailBean oneStore;
    private String orderCode;
    private String orderPoint;
    private String brandName;
    private List<PCStoreBean> storeList;
    private String serviceImage;
    private String serviceName;
    private String itemNum;
    private List<PCServiceItemBean> itemList;
    private String usefulNum;
    private String usedNum;
    private String outDay;

    public String getOrderAmount() {
        return orderAmount;
    }

    public PCStoreDetailBean getOneStore() {
        return oneStore;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderPoint() {
        return orderPoint;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<PCStoreBean> getStoreList() {
        return storeList;
    }

    public String getServiceImage() {
        return serviceImage;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getItemNum() {
        return itemNum;
    }

    public List<PCServiceItemBean> getItemList() {
        return itemList;
    }

    public String getUsefulNum() {
        return usefulNum;
    }

    public String getUsedNum() {
        return usedNum;
    }

    public String getOutDay() {
        return outDay;
    }
}
