/*
 * Orders activity samples by salience, highest first: for saliences 5 and 2, compare returns -1,
 * so 5 sorts ahead.
 */
package cc.android.supu.bean;

import java.util.Comparator;

class ActivitySalienceComparator implements Comparator<ActivitySampleListBean> {

    @Override
    public int compare(ActivitySampleListBean lhs, ActivitySampleListBean rhs) {
        int lhsSalience = lhs.getSalience();
        int rhsSalience = rhs.getSalience();
        return rhsSalience > lhsSalience ? 1 : (rhsSalience == lhsSalience ? 0 : -1);
    }
}
