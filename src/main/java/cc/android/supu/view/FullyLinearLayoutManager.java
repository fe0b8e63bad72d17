/*
 * Linear layout manager that lets the RecyclerView size itself to all of its items and leaves
 * vertical scrolling to an enclosing scroll view.
 */
package cc.android.supu.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 按全部子项测量高度的LinearLayoutManager（RecyclerView放在ScrollView中时用）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
