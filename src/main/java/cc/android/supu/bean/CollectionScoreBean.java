/*
 * Product entry with productID, productName, image, originalPrice and score strings, int stock and
 * productState, a merchantName and a selection flag.
 */
package cc.android.supu.bean;

public class CollectionScoreBean extends BaseBean {

    private String productID;
    private String productName;
    private String image;
    private String originalPrice;
    private String score;
    private int stock;
    private String merchantName;
    /**
     * An int code whose values are not defined in this class.
     */
    private int productState;
    /**
     * isSelected is the only field with a setter, and it is false until a caller sets it.
     */
    private boolean isSelected;

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getImage() {
        return image;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getScore() {
        return score;
    }

    public int getStock() {
        return stock;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getProductState() {
        return productState;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
