/*
 * Holder that finds a cart gift row's name and count views once, so binding only has to set text.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * Gift row of a cart group: gift name and count.
 */
public class CartGiftHolder extends RecyclerView.ViewHolder {

    final GoodsCartItemAdapter adapter;
    public TextView nameView;
    public TextView countView;

    public CartGiftHolder(GoodsCartItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Both ids must name TextViews in the row layout, or the casts throw.
        nameView = (TextView) itemView.findViewById(R.id.tv_gift);
        countView = (TextView) itemView.findViewById(R.id.tv_gift_num);
    }
}
