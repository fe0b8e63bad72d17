/*
 * Read-only description of a purchasable service: identity and title, cover image and brand,
 * prices in cash, points and market value, validity period, appointment rules, store name and
 * distance, and target crowd. No setters exist, so each getter returns the stored value or the
 * type's default (null or 0) when a field was never filled.
 */
package cc.android.supu.bean;

public class PCServiceBean extends BaseBean {

    /**
     * Held as a long; the meaning of its values is not defined here.
     */
    private long validityType;
    /**
     * startTime and endTime are raw longs; no unit conversion happens here, unlike
     * PromotionBean.getEndTime, which multiplies seconds by 1000.
     */
    private long startTime;
    private long endTime;
    private String validityDay;
    private String appointmentTime;
    private String serviceInfo;
    private String id;
    private String coverImage;
    private String brandName;
    private String marketPrice;
    /**
     * costPoint and costCash are both strings, so combining or comparing them needs parsing by the
     * caller.
     */
    private String costPoint;
    private String serviceTag;
    /**
     * payType and appointmentType are int codes whose values this class does not name.
     */
    private int payType;
    private String costCash;
    private String storeName;
    /**
     * Stored as a string, so sorting services by distance needs parsing first.
     */
    private String distance;
    private String serviceFeature;
    private int appointmentType;
    private String title;
    private String attention;
    private String forCrowd;
    private String forPeopleNum;

    public long getValidityType() {
        return validityType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getValidityDay() {
        return validityDay;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public String getId() {
        return id;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getCostPoint() {
        return costPoint;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public int getPayType() {
        return payType;
    }

    public String getCostCash() {
        return costCash;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getDistance() {
        return distance;
    }

    public String getServiceFeature() {
        return serviceFeature;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public String getTitle() {
        return title;
    }

    public String getAttention() {
        return attention;
    }

    public String getForCrowd() {
        return forCrowd;
    }

    public String getForPeopleNum() {
        return forPeopleNum;
    }
}
