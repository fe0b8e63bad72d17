/*
 * Read-only promotion goods entry: goods id and name, promotion price as a string, and an image
 * string.
 */
package cc.android.supu.bean;

public class GoodsPromotionBean extends BaseBean {

    private String goodsId;
    private String goodsName;
    private String promotionPrice;
    private String image;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getImage() {
        return image;
    }
}
