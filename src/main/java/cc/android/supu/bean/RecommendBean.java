/*
 * Wraps a list of RecommendListBean groups, null if never filled.
 */
package cc.android.supu.bean;

import java.util.List;

public class RecommendBean extends BaseBean {

    private List<RecommendListBean> recommendList;

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }
}
