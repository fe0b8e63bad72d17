/*
 * Consignee record with name, mobile, tel, zipCode, a province, city and area each held as an ID
 * and a name, address, addressInfo and a default flag.
 */
package cc.android.supu.bean;

public class ConsigneeBean extends BaseBean {

    private String consigneeID;
    private String consignee;
    private String mobile;
    private String tel;
    private String zipCode;
    private String provinceID;
    private String provinceName;
    private String cityID;
    private String cityName;
    private String areaID;
    private String areaName;
    private String address;
    /**
     * Kept separate from address; this class does not combine the two.
     */
    private String addressInfo;
    private boolean isDefault;

    public String getConsigneeID() {
        return consigneeID;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTel() {
        return tel;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getProvinceID() {
        return provinceID;
    }

    /**
     * Only the three region IDs have setters, so province, city and area can be re-pointed while
     * their name fields keep their old values.
     */
    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Returns the same field as isDefault, so both names read one flag.
     */
    public boolean isIsDefault() {
        return isDefault;
    }
}
