/*
 * Row click handler for OptionPopupWindow: it dismisses the popup first, then passes the clicked
 * view and its row position to the item click listener if one is set.
 */
package cc.android.supu.view;

import android.view.View;

class OptionItemClickListener implements View.OnClickListener {
    final OptionPopupWindow.OptionListAdapter adapter;
    final int position;

    OptionItemClickListener(OptionPopupWindow.OptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.popupWindow.dismiss();
        if (adapter.popupWindow.itemClickListener != null) {
            adapter.popupWindow.itemClickListener.onItemClick(view, position);
        }
    }
}
