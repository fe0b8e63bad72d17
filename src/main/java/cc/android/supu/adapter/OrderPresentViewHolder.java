/*
 * Caches the name and count text views of an order's present row, found once by id when the holder
 * is built, together with the owning OrderGoodsListAdapter.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * Present row of an order: name and count.
 */
public class OrderPresentViewHolder extends RecyclerView.ViewHolder {

    final OrderGoodsListAdapter adapter;
    public TextView nameText;
    public TextView countText;

    public OrderPresentViewHolder(OrderGoodsListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = (TextView) itemView.findViewById(R.id.tv_gift);
        countText = (TextView) itemView.findViewById(R.id.tv_gift_num);
    }
}
