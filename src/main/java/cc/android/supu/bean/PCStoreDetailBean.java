/*
 * Store detail with sLan and sLng strings, name, image and business time, all read-only.
 */
package cc.android.supu.bean;

public class PCStoreDetailBean extends BaseBean {

    private String sLan;
    private String sLng;
    private String storeName;
    private String storeImage;
    private String businessTime;

    /**
     * Getters keep the lowercase s of the field names, giving getsLan and getsLng.
     */
    public String getsLan() {
        return sLan;
    }

    public String getsLng() {
        return sLng;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getBusinessTime() {
        return businessTime;
    }
}
