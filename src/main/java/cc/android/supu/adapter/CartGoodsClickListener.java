package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on a cart goods row, with its bound position, to the adapter's listener.
 */
class CartGoodsClickListener implements View.OnClickListener {

    final GoodsCartItemAdapter adapter;
    final int position;

    CartGoodsClickListener(GoodsCartItemAdapter adapter, int position) {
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
