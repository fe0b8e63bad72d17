/*
 * Holds direct references to the views of one search-goods grid cell, each found once by id in the
 * constructor. SearchGoodsGirdAdapter then rewrites the fields on every bind. The three sample row
 * groups (layout, icon, slogon) sit in the cell's side drawer and show up to three promotions.
 */
package cc.android.supu.adapter;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SearchGoodsGridViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView goodsImage;

    public TextView goodsTitle;// 商品名称

    public TextView shopPrice;// 商品价格

    public TextView marketPrice;// 商品市场价格

    public TextView groupLabel;// 标签文字

    public TextView activityLabel;// 更多促销标签

    public TextView bondedLabel;// 保税货物标签
    /**
     * Shown when the adapter's isStock() check is true, and sized by the adapter as a square.
     */
    public TextView soldOutLabel;// 售罄标签
    public TextView goodsLabel;// 商品标签
    public TextView unitPriceLabel;// 单价标签

    public ImageView mobilePriceIcon;

    /**
     * Locked closed by the adapter; it opens only through the drawer menu item attached to
     * activityLabel.
     */
    public DrawerLayout drawerLayout;

    /**
     * Drawer panel, set to half the screen width on each bind.
     */
    public LinearLayout rightView;

    public LinearLayout goodsNameLayout;

    /**
     * Padding alternates by column parity to split the grid gutter.
     */
    public RelativeLayout linearView;

    public RelativeLayout mainView;

    public LinearLayout actSample1Layout;
    public TextView actIcon1;
    public TextView actSlogon1;

    public LinearLayout actSample2Layout;
    public TextView actIcon2;
    public TextView actSlogon2;

    public LinearLayout actSample3Layout;
    public TextView actIcon3;
    public TextView actSlogon3;

    public SearchGoodsGridViewHolder(View view) {
        super(view);
        // Each cast assumes the layout's view type for that id; a different type in
        // item_search_goods_grid throws ClassCastException, and a missing id leaves the field
        // null.
        mainView = (RelativeLayout) view.findViewById(R.id.item_main_view);
        goodsImage = (SimpleDraweeView) view.findViewById(R.id.item_goods_img);
        goodsTitle = (TextView) view.findViewById(R.id.item_goods_title);
        shopPrice = (TextView) view.findViewById(R.id.item_goods_price_shop);
        marketPrice = (TextView) view.findViewById(R.id.item_goods_price_market);
        groupLabel = (TextView) view.findViewById(R.id.item_label_group);
        activityLabel = (TextView) view.findViewById(R.id.item_goods_activity);
        soldOutLabel = (TextView) view.findViewById(R.id.item_label5);
        goodsLabel = (TextView) view.findViewById(R.id.item_goods_label);
        mobilePriceIcon = (ImageView) view.findViewById(R.id.item_mobile_prices);
        bondedLabel = (TextView) view.findViewById(R.id.item_label_bonded);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.item_drawer_layout);
        rightView = (LinearLayout) view.findViewById(R.id.item_view_right);
        goodsNameLayout = (LinearLayout) view.findViewById(R.id.ll_goods_name);
        linearView = (RelativeLayout) view.findViewById(R.id.linear_view);
        //侧滑
        actSample1Layout = (LinearLayout) view.findViewById(R.id.item_act_sample1);
        actIcon1 = (TextView) view.findViewById(R.id.item_act_icon1);
        actSlogon1 = (TextView) view.findViewById(R.id.item_act_slogon1);

        actSample2Layout = (LinearLayout) view.findViewById(R.id.item_act_sample2);
        actIcon2 = (TextView) view.findViewById(R.id.item_act_icon2);
        actSlogon2 = (TextView) view.findViewById(R.id.item_act_slogon2);

        actSample3Layout = (LinearLayout) view.findViewById(R.id.item_act_sample3);
        actIcon3 = (TextView) view.findViewById(R.id.item_act_icon3);
        actSlogon3 = (TextView) view.findViewById(R.id.item_act_slogon3);

        unitPriceLabel = (TextView) view.findViewById(R.id.item_unit_price_label);
    }
}
