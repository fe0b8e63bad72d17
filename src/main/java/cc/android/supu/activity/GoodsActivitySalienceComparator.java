/*
 * Orders goods activity beans by ascending salience, for use when sorting them for display.
 */
package cc.android.supu.activity;

import cc.android.supu.bean.GoodsActivityBean;

import java.util.Comparator;

/**
 * 排列活动显示顺序
 */
class GoodsActivitySalienceComparator implements Comparator {
    final GoodDetailsActivity activity;

    GoodsActivitySalienceComparator(GoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Both arguments must be GoodsActivityBean, or the casts throw ClassCastException.
        GoodsActivityBean activity0 = (GoodsActivityBean) arg0;
        GoodsActivityBean activity1 = (GoodsActivityBean) arg1;
        // Salience 2 against 5 gives -1, 5 against 5 gives 0, and 5 against 2 gives 1, so lower
        // salience sorts first.
        int flag = 0;
        if (activity0.getSalience() < activity1.getSalience()) {
            flag = -1;
        } else if (activity0.getSalience() == activity1.getSalience()) {
            flag = 0;
        } else if (activity0.getSalience() > activity1.getSalience()) {
            flag = 1;
        }
        return flag;
    }
}
