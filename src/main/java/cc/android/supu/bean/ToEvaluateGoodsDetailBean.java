/*
 * Goods line waiting for evaluation, with order and goods ids, name, image and a long buy time.
 * Only comment can change after filling, through setComment.
 */
package cc.android.supu.bean;

public class ToEvaluateGoodsDetailBean extends BaseBean {

    private String orderId;
    private String orderCode;
    private String goodsId;
    private String goodsName;
    private String goodsImage;
    private long buyTime;
    private boolean comment;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public boolean isComment() {
        return comment;
    }

    /**
     * Lets a caller flip the flag in place, so a list holding this bean shows the new value
     * without reloading.
     */
    public void setComment(boolean comment) {
        this.comment = comment;
    }
}
