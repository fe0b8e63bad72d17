/*
 * Handles a tap on an item of a checkable filter row. It calls setAllSelected(false), redraws that
 * item and reports the row index and item index to the adapter's itemListener.
 */
package cc.android.supu.adapter;

import android.view.View;

class ScreenItemCheckClickListener implements View.OnClickListener {
    final ScreenItemCheckAdapter adapter;
    final int position;

    ScreenItemCheckClickListener(ScreenItemCheckAdapter screenitemcheckadapter, int i) {
        adapter = screenitemcheckadapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.setAllSelected(false);
        adapter.notifyItemChanged(position);
        adapter.itemListener.onItemChanged(view, adapter.position, position);
    }
}
