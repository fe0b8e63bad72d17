package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on a district row, with its bound position, to the adapter's listener.
 */
class AddressItemClickListener implements View.OnClickListener {

    final AddressSelectaAdapter adapter;
    final int position;

    AddressItemClickListener(AddressSelectaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, position);
        }
    }
}
