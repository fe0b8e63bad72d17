/*
 * Toggles one checkbox in a multi-select filter row. The checked items' parent ids are kept in
 * ScreenItemCheckAdapter.selectedItems, a static collection shared by every instance of that
 * adapter, and the count is capped at 10. Each accepted toggle updates the bean's select flag,
 * calls setAllSelected(false), redraws the item and reports the row and item index to
 * itemListener. A refused toggle only shows a toast and unchecks the box.
 */
package cc.android.supu.adapter;

import android.widget.CompoundButton;

import cc.android.supu.app.MyApplication;
import cc.android.supu.common.CustomToast;

class ScreenItemCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ScreenItemCheckAdapter adapter;
    final ScreenItemCheckAdapter.ScreenItemCheckViewHolder holder;
    final int position;

    ScreenItemCheckChangeListener(ScreenItemCheckAdapter screenitemcheckadapter, int i, ScreenItemCheckAdapter.ScreenItemCheckViewHolder screenitemcheckviewholder) {
        adapter = screenitemcheckadapter;
        position = i;
        holder = screenitemcheckviewholder;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Membership in selectedItems, not the flag argument, decides the direction: an id already
        // present is always removed.
        if (ScreenItemCheckAdapter.selectedItems.contains(adapter.beans.get(position).getScreenparentId())) {
            ScreenItemCheckAdapter.selectedItems.remove(adapter.beans.get(position).getScreenparentId());
            adapter.beans.get(position).setSelect(false);
            adapter.setAllSelected(false);
            adapter.notifyItemChanged(position);
            // The parent row is reported with this adapter's own row index and the tapped item
            // index.
            adapter.itemListener.onItemChanged(holder.checkBox, adapter.position, position);
        } else if (ScreenItemCheckAdapter.selectedItems.size() >= 10) {
            // With 10 ids already held, an eleventh is refused; removals are never limited.
            CustomToast.showToast("\u6700\u591a\u9009\u62e9\u4e0d\u80fd\u8d85\u8fc710\u4e2a", MyApplication.getInstance());
            // The listener is detached around setChecked(false) so that unchecking does not call
            // back into this method.
            compoundbutton.setOnCheckedChangeListener(null);
            compoundbutton.setChecked(false);
            compoundbutton.setOnCheckedChangeListener(this);
        } else {
            // Adding a new id is the only branch that can bring the count up to 10.
            ScreenItemCheckAdapter.selectedItems.add(adapter.beans.get(position).getScreenparentId());
            adapter.beans.get(position).setSelect(true);
            adapter.setAllSelected(false);
            adapter.notifyItemChanged(position);
            adapter.itemListener.onItemChanged(holder.checkBox, adapter.position, position);
        }
    }
}
