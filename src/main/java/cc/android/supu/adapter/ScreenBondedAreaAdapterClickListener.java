/*
 * Reacts to a chip change in row i of a ScreenBondedAreaAdapter. A selected chip j stores its
 * condition in filterText, shows it as the row's condition and sets pendingReset. A deselected
 * chip only empties the row's condition. Row i is then redrawn.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.view.OnItemChangedListener;

class ScreenBondedAreaAdapterClickListener implements OnItemChangedListener {
    final ScreenBondedAreaAdapter adapter;

    ScreenBondedAreaAdapterClickListener(ScreenBondedAreaAdapter screenbondedareaadapter) {
        adapter = screenbondedareaadapter;
    }

    @Override
    public void onItemChanged(View view, int i, int j) {
        if (adapter.getBean(i).getItemBeanList().get(j).isSelect()) {
            adapter.pendingReset = true;
            adapter.filterText = adapter.beans.get(i).getItemBeanList().get(j).getScreenCondition();
            adapter.getBean(i).setScreenCondition(adapter.filterText);
        } else {
            // filterText and pendingReset keep their earlier values on deselection.
            adapter.getBean(i).setScreenCondition("");
        }
        adapter.notifyItemChanged(i);
    }
}
