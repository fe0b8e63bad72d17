/*
 * Holder for a bonded goods grid cell. Its constructor finds nine views once: container, image,
 * label, stock notice, name, slogan, price, market price and comment count. Binding then reuses
 * them.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Cell of the bonded goods grid.
 */
public class BondedGridViewHolder extends RecyclerView.ViewHolder {

    final BondedGridAdapter adapter;
    public View screenLayout;
    public SimpleDraweeView imageView;
    public TextView labelText;
    public TextView noStockText;
    public TextView nameText;
    public TextView sloganText;
    public TextView priceText;
    public TextView marketPriceText;
    public TextView commentCountText;

    public BondedGridViewHolder(BondedGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Only the container is kept as a plain View. Every other lookup is cast, so a layout
        // whose ids point to other widget types fails here with a ClassCastException rather than
        // later during binding.
        screenLayout = itemView.findViewById(R.id.content_layout);
        // goods_image must be a SimpleDraweeView for the image loading library.
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.goods_image);
        labelText = (TextView) itemView.findViewById(R.id.item_goods_label);
        noStockText = (TextView) itemView.findViewById(R.id.tv_no_stock);
        nameText = (TextView) itemView.findViewById(R.id.goods_name);
        sloganText = (TextView) itemView.findViewById(R.id.goods_slogan);
        priceText = (TextView) itemView.findViewById(R.id.item_price_shop);
        marketPriceText = (TextView) itemView.findViewById(R.id.item_price_market);
        commentCountText = (TextView) itemView.findViewById(R.id.comment_count);
    }
}
