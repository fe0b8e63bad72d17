/*
 * Turns a category chip change into a single-category filter and tells the screen fragment. A
 * selected chip empties selectedCategories and expandedCategories and refills them with its
 * condition and parent id. It sets selectedCategory to that parent id and shows and sends
 * getFilterText(). A deselected chip empties the row text, the message text and selectedCategory,
 * but leaves both sets as they were. Messages carry what 1.
 */
package cc.android.supu.adapter;

import android.os.Message;
import android.view.View;

import cc.android.supu.fragment.FragmentScreen;
import cc.android.supu.view.OnItemChangedListener;

class ScreenCategoryAdapterClickListener implements OnItemChangedListener {
    final ScreenCategoryAdapter adapter;

    ScreenCategoryAdapterClickListener(ScreenCategoryAdapter screencategoryadapter) {
        adapter = screencategoryadapter;
    }

    @Override
    public void onItemChanged(View view, int i, int j) {
        Message message = new Message();
        message.what = 1;
        if (adapter.beans.get(i).getItemBeanList().get(j).isSelect()) {
            String s = adapter.beans.get(i).getItemBeanList().get(j).getScreenCondition();
            String s1 = adapter.beans.get(i).getItemBeanList().get(j).getScreenparentId();
            // Both sets are cleared together so each holds at most one entry, from the same chip.
            adapter.selectedCategories.clear();
            adapter.expandedCategories.clear();
            if (adapter.beans.get(i).getItemBeanList().get(j).isSelect()) {
                adapter.expandedCategories.add(s1);
                adapter.selectedCategories.add(s);
            }
            adapter.getBean(i).setScreenCondition(adapter.getFilterText());
            message.obj = adapter.getFilterText();
            // selectedCategory takes the parent id, the same value added to expandedCategories.
            adapter.selectedCategory = adapter.beans.get(i).getItemBeanList().get(j).getScreenparentId();
        } else {
            adapter.getBean(i).setScreenCondition("");
            message.obj = "";
            // Deselection clears selectedCategory but not the two sets.
            adapter.selectedCategory = "";
        }
        adapter.notifyDataSetChanged();
        // The message is sent only when the owning fragment is a FragmentScreen.
        if (adapter.fragment instanceof FragmentScreen)
            ((FragmentScreen)adapter.fragment).handler.sendMessage(message);
    }
}
