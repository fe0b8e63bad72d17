package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on an order's pay button, with its bound position, to the adapter's listener; the listener tells it from a row tap by the view.
 */
class OrderPayClickListener implements View.OnClickListener {

    final OrderPayAdapter adapter;
    final int position;

    OrderPayClickListener(OrderPayAdapter adapter, int position) {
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
