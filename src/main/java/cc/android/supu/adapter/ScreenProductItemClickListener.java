/*
 * Makes an option row single-choice: the tapped item is marked selected, every other item is
 * cleared, and the row and item index are reported to changeListener.
 */
package cc.android.supu.adapter;

import android.view.View;

class ScreenProductItemClickListener implements View.OnClickListener {
    final ScreenProductItemAdapter adapter;
    final int position;

    ScreenProductItemClickListener(ScreenProductItemAdapter screenproductitemadapter, int i) {
        adapter = screenproductitemadapter;
        position = i;
    }

    public void onClick(View view) {
        // Tapping an item that is already selected keeps it selected; there is no way to toggle it
        // off here.
        for (int i = 0; i < adapter.items.size(); i++)
            if (i == position)
                adapter.getItem(position).setSelected(true);
            else
                adapter.getItem(i).setSelected(false);

        adapter.notifyItemChanged(position);
        adapter.changeListener.onItemChanged(view, adapter.position, position);
    }
}
