/*
 * Reacts to a chip change in row i of a ScreenAdapter. When chip j is selected, its condition
 * becomes the adapter's filterKey and the row's shown condition, and pendingReset is set.
 * Otherwise the row's condition is emptied. Only row i is redrawn.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.view.OnItemChangedListener;

class ScreenAdapterClickListener implements OnItemChangedListener {
    final ScreenAdapter adapter;

    ScreenAdapterClickListener(ScreenAdapter screenadapter) {
        adapter = screenadapter;
    }

    @Override
    public void onItemChanged(View view, int i, int j) {
        if (adapter.getBean(i).getItemBeanList().get(j).isSelect()) {
            adapter.pendingReset = true;
            adapter.filterKey = adapter.beans.get(i).getItemBeanList().get(j).getScreenCondition();
            adapter.getBean(i).setScreenCondition(adapter.filterKey);
        } else {
            // Deselecting leaves filterKey and pendingReset as they were.
            adapter.getBean(i).setScreenCondition("");
        }
        adapter.notifyItemChanged(i);
    }
}
