/*
 * Holds the views of one cart goods row: image, name, shop and market price, quantity, stock
 * label, check box and its layout. Each view is looked up once, when the holder is built, and kept
 * in a public field so binding code can fill it on every bind without searching the layout again.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Goods row of a cart group.
 */
public class CartGoodsHolder extends RecyclerView.ViewHolder {

    final GoodsCartItemAdapter adapter;
    public SimpleDraweeView imageView;
    public TextView nameView;
    public TextView priceView;
    public TextView marketPriceView;
    public TextView quantityView;
    public TextView noStockView;
    public CheckBox checkBox;
    public RelativeLayout checkLayout;

    public CartGoodsHolder(GoodsCartItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each cast assumes the layout has a view of that type under that id. A missing id leaves
        // the field null, and a view of another type throws ClassCastException here.
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_goods_img);
        nameView = (TextView) itemView.findViewById(R.id.tv_goods_title);
        priceView = (TextView) itemView.findViewById(R.id.item_price_shop);
        marketPriceView = (TextView) itemView.findViewById(R.id.item_price_market);
        quantityView = (TextView) itemView.findViewById(R.id.tv_goods_number);
        noStockView = (TextView) itemView.findViewById(R.id.item_goods_state);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_goods);
        checkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_check);
    }
}
