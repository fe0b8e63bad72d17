/*
 * Looks up the child views of an item_search_goods_line row once, in the constructor, and exposes
 * them as public fields. SearchGoodsListAdapter reads and writes these fields on each bind and
 * passes the holder to its listeners. The holder keeps no state beyond these view references.
 */
package cc.android.supu.adapter;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SearchGoodsListViewHolder extends RecyclerView.ViewHolder {

    /**
     * A Fresco SimpleDraweeView, so the adapter loads it by URI and can apply a colour filter.
     */
    public SimpleDraweeView image;
    public TextView titleText;

    public TextView shopPriceText;
    public TextView marketPriceText;

    /**
     * Shows the "N个促销>" summary when an item has two or more promotions.
     */
    public TextView activityText;

    public TextView bondedLabel;

    /**
     * Bound to R.id.item_label5; the adapter shows it when an item's isStock() is true.
     */
    public TextView soldOutLabel;

    public TextView goodsLabel;

    public ImageView mobileIcon;

    /**
     * The adapter sets its width to screen width minus 100dp, locks it closed and opens it only
     * from code.
     */
    public DrawerLayout drawerLayout;

    public LinearLayout rightLayout;

    public LinearLayout linearLayout;

    public LinearLayout nameLayout;

    /**
     * The three sample rows show up to three promotions, each with an icon text and a topic text.
     */
    public LinearLayout sample1Layout;

    public TextView sample1Icon;
    public TextView sample1Slogon;

    public LinearLayout sample2Layout;

    public TextView sample2Icon;
    public TextView sample2Slogon;

    public LinearLayout sample3Layout;

    public TextView sample3Icon;
    public TextView sample3Slogon;

    public SearchGoodsListViewHolder(View itemView) {
        super(itemView);
        image = (SimpleDraweeView) itemView.findViewById(R.id.item_goods_img);
        titleText = (TextView) itemView.findViewById(R.id.item_goods_title);
        shopPriceText = (TextView) itemView.findViewById(R.id.item_goods_price_shop);
        marketPriceText = (TextView) itemView.findViewById(R.id.item_goods_price_market);
        activityText = (TextView) itemView.findViewById(R.id.item_goods_activity);
        bondedLabel = (TextView) itemView.findViewById(R.id.item_label_bonded);
        soldOutLabel = (TextView) itemView.findViewById(R.id.item_label5);
        goodsLabel = (TextView) itemView.findViewById(R.id.item_goods_label);
        mobileIcon = (ImageView) itemView.findViewById(R.id.item_mobile_prices);
        drawerLayout = (DrawerLayout) itemView.findViewById(R.id.item_drawer_layout);
        rightLayout = (LinearLayout) itemView.findViewById(R.id.item_view_right);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_view);
        nameLayout = (LinearLayout) itemView.findViewById(R.id.ll_goods_name);

        sample1Layout = (LinearLayout) itemView.findViewById(R.id.item_act_sample1);
        sample1Icon = (TextView) itemView.findViewById(R.id.item_act_icon1);
        sample1Slogon = (TextView) itemView.findViewById(R.id.item_act_slogon1);

        sample2Layout = (LinearLayout) itemView.findViewById(R.id.item_act_sample2);
        sample2Icon = (TextView) itemView.findViewById(R.id.item_act_icon2);
        sample2Slogon = (TextView) itemView.findViewById(R.id.item_act_slogon2);

        sample3Layout = (LinearLayout) itemView.findViewById(R.id.item_act_sample3);
        sample3Icon = (TextView) itemView.findViewById(R.id.item_act_icon3);
        sample3Slogon = (TextView) itemView.findViewById(R.id.item_act_slogon3);
    }
}
