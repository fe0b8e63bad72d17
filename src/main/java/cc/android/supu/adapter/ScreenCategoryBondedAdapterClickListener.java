/*
 * Handles a category chip change for the bonded-area screen as a single-category filter. On
 * selection, selectedCategories and expandedCategories are emptied and given the chip's condition
 * and parent id. selectedCategory becomes the parent id, and getFilterText() is shown on the row
 * and sent with what 1. On deselection the row text, selectedCategory and the message text become
 * empty, while the two sets keep their contents.
 */
package cc.android.supu.adapter;

import android.os.Message;
import android.view.View;

import cc.android.supu.fragment.FragmentScreenBondedArea;
import cc.android.supu.view.OnItemChangedListener;

class ScreenCategoryBondedAdapterClickListener implements OnItemChangedListener {
    final ScreenCategoryBondedAdapter adapter;

    ScreenCategoryBondedAdapterClickListener(ScreenCategoryBondedAdapter screencategorybondedadapter) {
        adapter = screencategorybondedadapter;
    }

    @Override
    public void onItemChanged(View view, int i, int j) {
        Message message = new Message();
        message.what = 1;
        if (adapter.beans.get(i).getItemBeanList().get(j).isSelect()) {
            String s = adapter.beans.get(i).getItemBeanList().get(j).getScreenCondition();
            String s1 = adapter.beans.get(i).getItemBeanList().get(j).getScreenparentId();
            // Clearing both sets before adding keeps at most one entry in each, taken from the
            // same chip.
            adapter.selectedCategories.clear();
            adapter.expandedCategories.clear();
            if (adapter.beans.get(i).getItemBeanList().get(j).isSelect()) {
                adapter.expandedCategories.add(s1);
                adapter.selectedCategories.add(s);
            }
            adapter.getBean(i).setScreenCondition(adapter.getFilterText());
            message.obj = adapter.getFilterText();
            // The parent id is kept both here and in expandedCategories.
            adapter.selectedCategory = adapter.beans.get(i).getItemBeanList().get(j).getScreenparentId();
        } else {
            adapter.getBean(i).setScreenCondition("");
            // Only selectedCategory is reset on deselection; selectedCategories and
            // expandedCategories are left untouched.
            adapter.selectedCategory = "";
            message.obj = "";
        }
        adapter.notifyDataSetChanged();
        // The handler is used only when the owning fragment is a FragmentScreenBondedArea.
        if (adapter.fragment instanceof FragmentScreenBondedArea)
            ((FragmentScreenBondedArea)adapter.fragment).handler.sendMessage(message);
    }
}
