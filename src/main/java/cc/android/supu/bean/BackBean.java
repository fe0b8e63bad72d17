/*
 * Pairs the amount to return with the list of order goods being sent back.
 */
package cc.android.supu.bean;

import java.util.List;

public class BackBean extends BaseBean {
    
    /** 返回金额 */
    private String diffAmount;

    public String getDiffAmount() {
        return diffAmount;
    }

    public void setDiffAmount(String diffAmount) {
        this.diffAmount = diffAmount;
    }

    /** 需要退货的商品列表 */
    private List<OrderGoodsDetailBean> backGoodsList;

    /**
     * Returns the stored list or null if none was set; no copy is made.
     */
    public List<OrderGoodsDetailBean> getBackGoodsList() {
        return backGoodsList;
    }

    public void setBackGoodsList(List<OrderGoodsDetailBean> backGoodsList) {
        this.backGoodsList = backGoodsList;
    }
    
}
