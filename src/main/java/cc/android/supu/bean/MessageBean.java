/*
 * Read-only message record with a numeric type and a set of optional targets: category, brand,
 * search key, promotion, goods, web URL, order code and shipping method. The class ties no type
 * value to the target fields it uses, and each getter returns its field as stored, null if never
 * filled.
 */
package cc.android.supu.bean;

public class MessageBean extends BaseBean {

    private String userId;
    /**
     * Plain int code; its values are not defined in this class.
     */
    private int type;
    private String title;
    private String content;
    private String categoryId;
    private String categoryName;
    private String brandName;
    private String searchKey;
    private String promotionId;
    private String promotionName;
    private String goodsId;
    private String wapUrl;
    private String orderCode;
    private String shippingMethod;

    public String getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }
}
