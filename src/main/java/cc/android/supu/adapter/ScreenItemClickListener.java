/*
 * Makes one filter row's items single-choice and pushes the result to the hosting activity.
 * maxVisible chooses the collection: 1 keeps parent ids in selectedItems, 2 keeps condition texts
 * in selectedBrands, and any other value keeps them in selectedCategories. A tap toggles the
 * tapped item and deselects and removes every other item. The collection is handed to
 * BondedAreaActivity when bonded is true, or to GoodsListActivity otherwise.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.BondedAreaActivity;
import cc.android.supu.activity.GoodsListActivity;

class ScreenItemClickListener implements View.OnClickListener {
    final ScreenItemAdapter adapter;
    final int position;

    ScreenItemClickListener(ScreenItemAdapter screenitemadapter, int i) {
        adapter = screenitemadapter;
        position = i;
    }

    public void onClick(View view) {
        for (int i = 0; i < adapter.beans.size(); i++) {
            // The key for modes other than 1 is the condition trimmed and with every space
            // removed, so " A B " becomes "AB"; removal uses the same key, so the two stay
            // matched.
            String s = adapter.getBean(i).getScreenCondition().trim().replace(" ", "");
            if (i == position) {
                // Tapping an item that is already selected deselects it, leaving nothing chosen in
                // this row.
                if (adapter.getBean(position).isSelect()) {
                    adapter.getBean(position).setSelect(false);
                    if (adapter.maxVisible == 1)
                        adapter.selectedItems.remove(adapter.getBean(i).getScreenparentId());
                    else if (adapter.maxVisible == 2)
                        adapter.selectedBrands.remove(s);
                    else
                        adapter.selectedCategories.remove(s);
                } else {
                    adapter.getBean(position).setSelect(true);
                    if (adapter.maxVisible == 1) {
                        adapter.selectedItems.clear(); // also the category the list was opened with when it is no chip here
                        adapter.selectedItems.add(adapter.getBean(i).getScreenparentId());
                    }
                    else if (adapter.maxVisible == 2)
                        adapter.selectedBrands.add(s);
                    else
                        adapter.selectedCategories.add(s);
                }
            } else {
                // Every item other than the tapped one is deselected and dropped from the
                // collection, which enforces one choice per row.
                adapter.getBean(i).setSelect(false);
                if (adapter.maxVisible == 1)
                    adapter.selectedItems.remove(adapter.getBean(i).getScreenparentId());
                else if (adapter.maxVisible == 2)
                    adapter.selectedBrands.remove(s);
                else
                    adapter.selectedCategories.remove(s);
            }
            // The activity setter runs inside the loop, once per item, each time with the
            // collection as built so far; the call for the last item carries the finished state.
            if (adapter.maxVisible == 1) {
                // adapter.activity must be a BondedAreaActivity when bonded is true and a
                // GoodsListActivity otherwise, or the cast throws ClassCastException.
                if (adapter.bonded)
                    ((BondedAreaActivity)adapter.activity).setCategoryIds(adapter.selectedItems);
                else
                    ((GoodsListActivity)adapter.activity).setCategoryIds(adapter.selectedItems);
            } else if (adapter.maxVisible == 2) {
                // In mode 2 the bonded screen receives the set through setScreenTags, the goods
                // list through setSelectedParams; the remaining modes pass selectedCategories to
                // setBrandNameSet.
                if (adapter.bonded)
                    ((BondedAreaActivity)adapter.activity).setScreenTags(adapter.selectedBrands);
                else
                    ((GoodsListActivity)adapter.activity).setSelectedParams(adapter.selectedBrands);
            } else if (adapter.bonded)
                ((BondedAreaActivity)adapter.activity).setBrandNameSet(adapter.selectedCategories);
            else
                ((GoodsListActivity)adapter.activity).setBrandNameSet(adapter.selectedCategories);
        }

        // The parent row hears of the change with its own index and the tapped index before the
        // tapped item is redrawn.
        adapter.itemListener.onItemChanged(view, adapter.position, position);
        adapter.notifyItemChanged(position);
    }
}
