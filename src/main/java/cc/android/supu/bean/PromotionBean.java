package cc.android.supu.bean;

public class PromotionBean extends BaseBean {

    private String id;
    private String promotionPrice;
    private int promotionStock;

    public String getId() {
        return id;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public int getPromotionStock() {
        return promotionStock;
    }
}
