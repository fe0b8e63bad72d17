/*
 * Wraps one list of GoodsBaseBean, returned by reference without copying.
 */
package cc.android.supu.bean;

import java.util.List;

public class ActivityListBean extends BaseBean {

    private List<GoodsBaseBean> goodsList;

    public List<GoodsBaseBean> getGoodsList() {
        return goodsList;
    }
}
