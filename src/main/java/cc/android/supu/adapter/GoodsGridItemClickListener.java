package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on a goods grid cell, with its bound position, to the adapter's listener.
 */
class GoodsGridItemClickListener implements View.OnClickListener {

    final GoodsListAdapter_gridshow adapter;
    final int position;

    GoodsGridItemClickListener(GoodsListAdapter_gridshow adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClickListener(view, position);
        }
    }
}
