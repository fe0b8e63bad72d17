package cc.android.supu.bean;

import java.util.List;

public class ActivityListBean extends BaseBean {

    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }
}
