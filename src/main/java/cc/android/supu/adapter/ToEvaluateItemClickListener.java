package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on an order awaiting evaluation, with its bound position, to the adapter's listener.
 */
class ToEvaluateItemClickListener implements View.OnClickListener {

    final ToEvaluateAdapter adapter;
    final int position;

    ToEvaluateItemClickListener(ToEvaluateAdapter adapter, int position) {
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
