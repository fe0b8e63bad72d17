/*
 * Grid layout manager that lets the RecyclerView size itself to all of its rows and leaves
 * vertical scrolling to an enclosing scroll view.
 */
package cc.android.supu.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 按全部子项测量高度的GridLayoutManager（RecyclerView放在ScrollView中时用）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
