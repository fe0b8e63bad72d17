/*
 * Holds a gift item's image, name, ID, count and unit price as strings behind getters and setters,
 * with no parsing or checks. Because count and orderPrice are text, any total such as count times
 * price has to be computed by the caller after parsing both.
 */
package cc.android.supu.bean;

public class GiftGoodsBean extends BaseBean {
    private String imageSD;
    private String count;// 赠品商品数量
    private String orderPrice;// 赠品商品单价

    public String getImageSD() {
        return imageSD;
    }

    public void setImageSD(String imageSD) {
        this.imageSD = imageSD;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    private String goodName;// 赠品商品名称
    private String goodId;//商品ID
}
