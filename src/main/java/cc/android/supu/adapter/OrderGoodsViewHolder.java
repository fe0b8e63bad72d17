/*
 * Caches the views of one goods row of an order for a RecyclerView. Each view is looked up once in
 * the constructor, so the binding code can set it through a public field. The holder also keeps a
 * reference to the owning OrderGoodsListAdapter.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Goods row of an order.
 */
public class OrderGoodsViewHolder extends RecyclerView.ViewHolder {

    final OrderGoodsListAdapter adapter;
    public View infoLayout;
    public SimpleDraweeView imageView;
    public View giftTag;
    public View labelView;
    public TextView nameText;
    public TextView priceText;
    public TextView marketPriceText;
    public TextView countText;
    public TextView totalPriceText;

    public OrderGoodsViewHolder(OrderGoodsListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // findViewById returns null when the inflated layout has no view with that id. In that
        // case the matching field stays null, and binding code must not assume it is present.
        infoLayout = itemView.findViewById(R.id.info);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_order_goods_img);
        giftTag = itemView.findViewById(R.id.giftTag);
        labelView = itemView.findViewById(R.id.item_goods_label);
        nameText = (TextView) itemView.findViewById(R.id.goods_name);
        priceText = (TextView) itemView.findViewById(R.id.item_price_shop);
        marketPriceText = (TextView) itemView.findViewById(R.id.item_price_market);
        countText = (TextView) itemView.findViewById(R.id.item_goods_num);
        totalPriceText = (TextView) itemView.findViewById(R.id.tv_total);
    }
}
