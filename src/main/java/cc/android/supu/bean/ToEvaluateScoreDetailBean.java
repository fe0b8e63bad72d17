/*
 * Points-exchange item waiting for evaluation, with ids, name, image, merchant, price, points and
 * purchase time. Price and points are kept as String here and the time as String, unlike the long
 * buyTime of the goods bean. Only comment is mutable.
 */
package cc.android.supu.bean;

public class ToEvaluateScoreDetailBean extends BaseBean {

    private String exchangeId;
    private String productId;
    private String productName;
    private String image;
    private String orderId;
    private String merchantName;
    private String originalPrice;
    private String points;
    private String timeBuying;
    private boolean comment;

    public String getExchangeId() {
        return exchangeId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImage() {
        return image;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPoints() {
        return points;
    }

    public String getTimeBuying() {
        return timeBuying;
    }

    public boolean isComment() {
        return comment;
    }

    /**
     * Changes the flag in place, so every holder of this bean sees the new value.
     */
    public void setComment(boolean comment) {
        this.comment = comment;
    }
}
