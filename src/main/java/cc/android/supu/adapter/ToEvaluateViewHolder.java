/*
 * Holds one row's views for the orders awaiting evaluation: order number, order time, goods image
 * and goods name. Each is looked up once from the inflated item, and the row keeps a reference to
 * the ToEvaluateAdapter that owns it.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row of the orders awaiting evaluation.
 */
public class ToEvaluateViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, so classes in this package can reach the owning adapter through the holder.
     */
    final ToEvaluateAdapter adapter;
    public TextView orderSn;
    public TextView orderTime;
    public SimpleDraweeView goodsImage;
    public TextView goodsName;

    public ToEvaluateViewHolder(ToEvaluateAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        orderSn = (TextView) itemView.findViewById(R.id.item_orderSN);
        orderTime = (TextView) itemView.findViewById(R.id.item_order_time);
        goodsImage = (SimpleDraweeView) itemView.findViewById(R.id.item_order_goods_img);
        goodsName = (TextView) itemView.findViewById(R.id.goods_name);
    }
}
