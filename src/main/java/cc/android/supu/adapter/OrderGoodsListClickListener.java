package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on an order goods row, with its bound position, to the adapter's listener.
 */
class OrderGoodsListClickListener implements View.OnClickListener {

    final OrderGoodsListAdapter adapter;
    final int position;

    OrderGoodsListClickListener(OrderGoodsListAdapter adapter, int position) {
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
