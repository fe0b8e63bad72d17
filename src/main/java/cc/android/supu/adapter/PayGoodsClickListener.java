package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on a paid goods cell, with its bound position, to the adapter's listener.
 */
class PayGoodsClickListener implements View.OnClickListener {

    final PayGoodsAdapter adapter;
    final int position;

    PayGoodsClickListener(PayGoodsAdapter adapter, int position) {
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
