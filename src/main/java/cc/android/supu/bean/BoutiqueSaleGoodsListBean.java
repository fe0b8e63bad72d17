/*
 * Pairs one BoutiqueSaleGoodsBean with its list of MediaBean entries; both are plain fields,
 * stored and returned as given, and null until set.
 */
package cc.android.supu.bean;

import java.util.List;

/**
 * 精品特卖商品列表
 */
public class BoutiqueSaleGoodsListBean extends BaseBean {

    private BoutiqueSaleGoodsBean goods;

    private List<MediaBean> goodsMediaList;

    public BoutiqueSaleGoodsBean getGoods() {
        return goods;
    }

    public void setGoods(BoutiqueSaleGoodsBean goods) {
        this.goods = goods;
    }

    public List<MediaBean> getGoodsMediaList() {
        return goodsMediaList;
    }

    public void setGoodsMediaList(List<MediaBean> goodsMediaList) {
        this.goodsMediaList = goodsMediaList;
    }
}
