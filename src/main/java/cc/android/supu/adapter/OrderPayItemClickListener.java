package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on an unpaid order row, with its bound position, to the adapter's listener.
 */
class OrderPayItemClickListener implements View.OnClickListener {

    final OrderPayAdapter adapter;
    final int position;

    OrderPayItemClickListener(OrderPayAdapter adapter, int position) {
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
