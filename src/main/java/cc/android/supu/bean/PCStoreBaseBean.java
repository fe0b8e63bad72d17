/*
 * Bundles one store's detail object with a list of its description entries; both getters hand back
 * the stored references as is, so either can be null.
 */
package cc.android.supu.bean;

import java.util.List;

public class PCStoreBaseBean extends BaseBean {

    private PCStoreDetailBean store;//品牌信息
    private List<PCStoreBean> storeDescList;//品牌说明

    public PCStoreDetailBean getStore() {
        return store;
    }

    public void setStore(PCStoreDetailBean store) {
        this.store = store;
    }

    public List<PCStoreBean> getStoreDescList() {
        return storeDescList;
    }

    public void setStoreDescList(List<PCStoreBean> storeDescList) {
        this.storeDescList = storeDescList;
    }
}
