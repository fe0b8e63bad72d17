/*
 * Keeps the views of one cart group row: the warehouse name, a nested list of the group's goods,
 * and its count, discount, freight and total texts. The views are found once, when the holder is
 * built, and stay in public fields.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * One cart group (warehouse): its goods list and its totals.
 */
public class CartGroupHolder extends RecyclerView.ViewHolder {

    final GoodsCartAdapter adapter;
    public TextView warehouseView;
    public RecyclerView goodsRecyclerView;
    public TextView countView;
    public TextView discountView;
    public TextView freightView;
    public TextView sumView;

    public CartGroupHolder(GoodsCartAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        warehouseView = (TextView) itemView.findViewById(R.id.tv_warehouse);
        // The nested list gets no layout manager or adapter here, so both must be set before it
        // can show any goods rows.
        goodsRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        countView = (TextView) itemView.findViewById(R.id.tv_goods_num);
        discountView = (TextView) itemView.findViewById(R.id.tv_discount);
        freightView = (TextView) itemView.findViewById(R.id.tv_compute_freight);
        sumView = (TextView) itemView.findViewById(R.id.tv_total);
    }
}
