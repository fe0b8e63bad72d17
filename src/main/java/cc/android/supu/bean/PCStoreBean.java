/*
 * One store entry with id, name, address, distance, phone and content, all strings. Distance is
 * not numeric here, so ordering stores by it needs parsing first.
 */
package cc.android.supu.bean;

public class PCStoreBean extends BaseBean {

    private String storeId;
    private String storeName;
    private String address;
    private String distance;
    private String phone;
    private String content;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }
}
