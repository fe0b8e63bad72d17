package cc.android.supu.adapter;

import android.view.View;

/**
 * Passes a tap on a cart gift row, with its bound position, to the adapter's listener.
 */
class CartGiftClickListener implements View.OnClickListener {

    final GoodsCartItemAdapter adapter;
    final int position;

    CartGiftClickListener(GoodsCartItemAdapter adapter, int position) {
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
