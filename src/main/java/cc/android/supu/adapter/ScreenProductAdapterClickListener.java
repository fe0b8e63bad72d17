/*
 * Records an option choice in row i of a ScreenProductAdapter. The option's display name is stored
 * as title and shown as the row's condition, and its value goes into selectedItems under the row's
 * value as key. The method then sets useScreenCondition, marks excludedPosition as i and redraws
 * row i.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.view.OnItemChangedListener;

class ScreenProductAdapterClickListener implements OnItemChangedListener {
    final ScreenProductAdapter adapter;

    ScreenProductAdapterClickListener(ScreenProductAdapter screenproductadapter) {
        adapter = screenproductadapter;
    }

    @Override
    public void onItemChanged(View view, int i, int j) {
        adapter.useScreenCondition = true;
        adapter.excludedPosition = i;
        adapter.title = adapter.getCondition(i).getItems().get(j).getDisplayName();
        adapter.selectedValue = adapter.getCondition(i).getItems().get(j).getValue();
        adapter.selectedKey = adapter.getCondition(i).getValue();
        adapter.selectedItems.put(adapter.selectedKey, adapter.selectedValue);
        adapter.getCondition(i).setScreenCondition(adapter.title);
        adapter.notifyItemChanged(i);
    }
}
