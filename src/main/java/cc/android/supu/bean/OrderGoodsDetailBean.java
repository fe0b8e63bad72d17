/*
 * Goods line of an order with ids, quantity, prices, image, seller, gift flag, an
 * OrderGoodsInfoBean and an OrderRefStatusBean. Only goodsNum can change after creation, through
 * its setter; count is a string while goodsNum is an int, and the class keeps no link between
 * them.
 */
package cc.android.supu.bean;

public class OrderGoodsDetailBean extends BaseBean {

    private String id;
    private String goodsId;
    private String goodsName;
    private int goodsNum;
    private String count;
    private String purchasePrice;
    private String shopPrice;
    private String supuyPrice;
    private String imgFile;
    private String sellerId;
    private boolean isGift;
    /**
     * Both nested beans are returned as stored, so they are null when never filled.
     */
    private OrderGoodsInfoBean goodInfo;
    private OrderRefStatusBean orderRefStatus;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getCount() {
        return count;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getSupuyPrice() {
        return supuyPrice;
    }

    public String getImgFile() {
        return imgFile;
    }

    public String getSellerId() {
        return sellerId;
    }

    /**
     * Named isIsGift because the field itself is isGift; JavaBeans introspection derives a
     * property called isGift from it.
     */
    public boolean isIsGift() {
        return isGift;
    }

    public OrderGoodsInfoBean getGoodInfo() {
        return goodInfo;
    }

    public OrderRefStatusBean getOrderRefStatus() {
        return orderRefStatus;
    }
}
