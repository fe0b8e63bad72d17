/*
 * Caches the image, label and gift-tag views of one goods cell of a paid order, each looked up
 * once in the constructor, together with a reference to the owning PayGoodsAdapter.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Goods cell of a paid order: image, label and gift tag.
 */
public class PayGoodsViewHolder extends RecyclerView.ViewHolder {

    final PayGoodsAdapter adapter;
    public SimpleDraweeView imageView;
    public View labelView;
    public View giftTag;

    public PayGoodsViewHolder(PayGoodsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_order_goods_img);
        labelView = itemView.findViewById(R.id.item_goods_label);
        giftTag = itemView.findViewById(R.id.giftTag);
    }
}
