/*
 * Holder for a bonded goods list row. Its constructor finds ten views once so binding reuses them,
 * and, unlike the grid cell, it also keeps a sold-out panel and a divider line.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row of the bonded goods list.
 */
public class BondedLineViewHolder extends RecyclerView.ViewHolder {

    final BondedLineAdapter adapter;
    public View containerLayout;
    public SimpleDraweeView imageView;
    public View soldOutLayout;
    public TextView soldOutTextView;
    public TextView nameView;
    public TextView sloganView;
    public TextView priceView;
    public TextView marketPriceView;
    public TextView commentCountView;
    public View dividerView;

    public BondedLineViewHolder(BondedLineAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        containerLayout = itemView.findViewById(R.id.content_layout);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.goods_image);
        // The sold-out panel (no_stock) and its text (tv_no_stock) are separate lookups, so the
        // panel's visibility and the notice's wording can be set independently.
        soldOutLayout = itemView.findViewById(R.id.no_stock);
        soldOutTextView = (TextView) itemView.findViewById(R.id.tv_no_stock);
        nameView = (TextView) itemView.findViewById(R.id.goods_name);
        sloganView = (TextView) itemView.findViewById(R.id.goods_slogan);
        priceView = (TextView) itemView.findViewById(R.id.item_price_shop);
        marketPriceView = (TextView) itemView.findViewById(R.id.item_price_market);
        commentCountView = (TextView) itemView.findViewById(R.id.comment_count);
        // The container, sold-out panel and divider are plain Views with no cast, so they may be
        // any widget type in the layout. Each of the seven other views must match its cast type.
        dividerView = itemView.findViewById(R.id.view_line);
    }
}
