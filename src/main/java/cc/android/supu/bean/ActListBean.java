/*
 * Read-only pair of a goods ID string and a nested ActGoodsBean, both exposed through getters.
 */
package cc.android.supu.bean;

public class ActListBean extends BaseBean {

    private String goodsID;
    private ActGoodsBean goodInfo;

    public String getGoodsID() {
        return goodsID;
    }

    public ActGoodsBean getGoodInfo() {
        return goodInfo;
    }
}
