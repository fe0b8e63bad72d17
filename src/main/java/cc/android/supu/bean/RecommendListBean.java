/*
 * One category group: a category name and its list of RecommendGoodsBean entries.
 */
package cc.android.supu.bean;

import java.util.List;

public class RecommendListBean extends BaseBean {

    private String categoryName;
    private List<RecommendGoodsBean> goodsList;

    public String getCategoryName() {
        return categoryName;
    }

    public List<RecommendGoodsBean> getGoodsList() {
        return goodsList;
    }
}
