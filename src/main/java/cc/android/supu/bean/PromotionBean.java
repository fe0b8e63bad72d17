package cc.android.supu.bean;

public class PromotionBean extends BaseBean {

    private String id;
    private String promotionPrice;
    private int promotionStock;
    /** End of the sale, in seconds. */
    private long endTime;

    public String getId() {
        return id;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public int getPromotionStock() {
        return promotionStock;
    }

    /** End of the sale in milliseconds. */
    public long getEndTime() {
        return endTime * 1000;
    }
}
