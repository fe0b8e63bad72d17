/*
 * Makes the clicked row the only selected item of a DialogExchangeAdapter. It clears the selected
 * flag on every other item, then asks the adapter to redraw all rows.
 */
package cc.android.supu.adapter;

import android.view.View;

class ExchangeDialogClickListener implements View.OnClickListener {
    final DialogExchangeAdapter adapter;
    final int position;

    ExchangeDialogClickListener(DialogExchangeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // For 3 items and position 2, the flags end as false, false, true.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i == position) {
                adapter.getItem(position).setSelected(true);
            }else{
                adapter.getItem(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
