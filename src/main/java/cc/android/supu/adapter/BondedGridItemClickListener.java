package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on a bonded goods cell, with its bound position, to the adapter's item listener.
 */
class BondedGridItemClickListener implements View.OnClickListener {

    final BondedGridAdapter adapter;
    final int position;

    BondedGridItemClickListener(BondedGridAdapter adapter, int position) {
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
