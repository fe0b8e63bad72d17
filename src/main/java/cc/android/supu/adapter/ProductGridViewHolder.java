/*
 * Holds the views of one product grid cell, looked up by id once when the holder is built so
 * ProductAdapter can size and fill them without repeated searches.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProductGridViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView imageView;
    public TextView merchantNameView, scoreView;
    public TextView titleView, priceView;
    public TextView stateView;
    public RelativeLayout mainView;
    public RelativeLayout productView;

    /**
     * Each cast requires the inflated layout to hold that id as the stated widget type; a missing
     * id leaves the field null.
     */
    public ProductGridViewHolder(View itemView) {
        super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_product_img);
            merchantNameView = (TextView) itemView.findViewById(R.id.item_product_name);
            titleView = (TextView) itemView.findViewById(R.id.item_product_title);
            scoreView = (TextView) itemView.findViewById(R.id.item_product_jf);
            priceView = (TextView) itemView.findViewById(R.id.item_product_price);
            stateView = (TextView) itemView.findViewById(R.id.item_product_state);
            productView = (RelativeLayout) itemView.findViewById(R.id.rl_product);
            mainView = (RelativeLayout) itemView.findViewById(R.id.item_main_view);
    }
}
