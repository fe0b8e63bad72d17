package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on an active-item row, with its bound position, to the adapter's item listener.
 */
class ActiveItemClickListener implements View.OnClickListener {

    final BondedAdapter_activeItem adapter;
    final int position;

    ActiveItemClickListener(BondedAdapter_activeItem adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClickListener(view, position);
        }
    }
}
