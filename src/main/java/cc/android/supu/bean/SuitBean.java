/*
 * One package deal: id, title, pack price and original pack price as strings, and a goods list of
 * SuitGoodsBean entries that is null if never filled.
 */
package cc.android.supu.bean;

import java.util.List;

public class SuitBean extends BaseBean {

    private String id;
    private String title;
    private String packPrice;
    private String originPackPrice;
    private List<SuitGoodsBean> goodsList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPackPrice() {
        return packPrice;
    }

    public String getOriginPackPrice() {
        return originPackPrice;
    }

    public List<SuitGoodsBean> getGoodsList() {
        return goodsList;
    }
}
