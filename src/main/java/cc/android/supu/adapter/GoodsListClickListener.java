package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on a goods row, with its bound position, to the adapter's listener.
 */
class GoodsListClickListener implements View.OnClickListener {

    final GoodsListAdapter adapter;
    final int position;

    GoodsListClickListener(GoodsListAdapter adapter, int position) {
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
