package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on an activity goods row, with its bound position, to the adapter's item listener.
 */
class ActivityGoodsClickListener implements View.OnClickListener {

    final ActivityAdapter adapter;
    final int position;

    ActivityGoodsClickListener(ActivityAdapter adapter, int position) {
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
