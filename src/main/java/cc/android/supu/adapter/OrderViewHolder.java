/*
 * Holds the views of one unpaid-order row for OrderPayAdapter, each found by id once when the
 * holder is created, so rebinding a recycled row needs no lookups. Besides the text fields and the
 * pay button, it carries a nested RecyclerView for the order's goods and a reference to the owning
 * adapter.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * Row of the unpaid-order list.
 */
public class OrderViewHolder extends RecyclerView.ViewHolder {

    final OrderPayAdapter adapter;
    public TextView orderIdText;
    public TextView addTimeText;
    public TextView payWayText;
    public TextView shippingText;
    public TextView warehouseText;
    public RecyclerView goodsRecycler;
    public TextView goodsCountText;
    public TextView amountText;
    public TextView payButton;

    public OrderViewHolder(OrderPayAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        orderIdText = (TextView) itemView.findViewById(R.id.item_orderSN);
        addTimeText = (TextView) itemView.findViewById(R.id.item_add_time);
        payWayText = (TextView) itemView.findViewById(R.id.item_pay_style);
        shippingText = (TextView) itemView.findViewById(R.id.tv_shipping_name);
        warehouseText = (TextView) itemView.findViewById(R.id.item_order_ware);
        // The nested goods list is a separate RecyclerView. It shows nothing until whoever binds
        // this row gives it its own adapter and layout manager.
        goodsRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        goodsCountText = (TextView) itemView.findViewById(R.id.item_tv_goods_count);
        amountText = (TextView) itemView.findViewById(R.id.item_amount);
        payButton = (TextView) itemView.findViewById(R.id.item_button_pay);
    }
}
