package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on an order awaiting evaluation, with its bound position, to the adapter's listener.
 */
class OrderItemClickListener2 implements View.OnClickListener {

    final ToEvaluateAdapter adapter;
    final int position;

    OrderItemClickListener2(ToEvaluateAdapter adapter, int position) {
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
