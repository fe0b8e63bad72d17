/*
 * Shows sale goods from a paged bean as one-per-line rows inside the header/footer adapter, which
 * calls the create, bind, type and count hooks for the body rows. Holders are inflated without any
 * resizing. Binding reads the image-quality and night-mode settings from AppPrefs each time, then
 * fills the small image, stock and bonded labels, title, prices and comment count for the
 * position. The pager is kept by reference, so rows reflect its list at bind time.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BoutiqueSaleGoodsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 特卖商品列表适配器
 */
public class BoutiqueSaleListAdapter extends HeaderFooterAdapter {
    /**
     * 特卖的数据
     */
    private PagerBean<BoutiqueSaleGoodsBean> goodsPager;


    /**
     * The raw PagerBean is stored in the typed field; its elements are later read as
     * BoutiqueSaleGoodsBean.
     */
    public BoutiqueSaleListAdapter(PagerBean pager) {
        goodsPager = pager;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_boutiquesale_line, parent, false);
        return new LineViewHolder(itemView);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        LineViewHolder myHolder = (LineViewHolder) holder;
        // The small-size image URI is set only when the quality setting is not 3.
        if (AppPrefs.getInstance().getImgQuality() != 3) {
            myHolder.image.setImageURI(ImageUtil.getSmallImageUri(getGoods(position).getImageName()));

        }
        // A gray multiply dims the image for night mode. A white multiply leaves it unchanged and
        // clears any dimming left on a recycled row.
        if (AppPrefs.getInstance().isThemeSupported()) {//如果是夜间模式
            myHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            myHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
        myHolder.labelBg.setBackgroundResource(R.mipmap.icon_goods_label_bg);
        // Stock of zero or less means sold out: the label shows, and its overlay shows only
        // outside night mode. Otherwise both are hidden, so a reused row drops an earlier sold-out
        // mark.
        if (getGoods(position).getStock() <= 0) {
            myHolder.label.setVisibility(View.VISIBLE);

            if (AppPrefs.getInstance().isThemeSupported()) {//如果是夜间模式
                myHolder.labelBg.setVisibility(View.GONE);
            } else {
                myHolder.labelBg.setVisibility(View.VISIBLE);
            }
            myHolder.label.setBackgroundResource(R.mipmap.icon_label_sq);
        } else {
            myHolder.label.setVisibility(View.GONE);
            myHolder.labelBg.setVisibility(View.GONE);
        }
        // Source type 1 shows the bonded label with a theme-matched background; other values hide
        // it.
        if (getGoods(position).getSourceType() == 1) {//如果是保税
            myHolder.bondedLabel.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isThemeSupported()) {//如果是夜间模式
                myHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label_group_night);
            } else {
                myHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label_group);
            }
        } else {
            myHolder.bondedLabel.setVisibility(View.GONE);
        }


        myHolder.title.setText(getGoods(position).getGoodsName());
        myHolder.slogan.setVisibility(View.GONE);
        myHolder.shopPrice.setText(MoneyFormat.formatPrice("" + getGoods(position).getPromotionPrice()));
        myHolder.marketPrice.setText(MoneyFormat.formatPrice("" + getGoods(position).getMarketPrice()));
        // setFlags replaces all paint flags with strike-through plus anti-aliasing for the market
        // price.
        myHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // A fresh listener on each bind captures this row's position.
        myHolder.itemView.setOnClickListener(new ListItemClickListener(BoutiqueSaleListAdapter.this, position));
        myHolder.comment.setText(getGoods(position).getCommentNum());

    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // Zero when the pager or its list is null, otherwise the list size.
        return goodsPager != null && goodsPager.getList() != null && goodsPager.getList().size() > 0 ? goodsPager.getList().size() : 0;
    }

    /**
     * The position must lie inside the list; there is no bounds check here.
     */
    private BoutiqueSaleGoodsBean getGoods(int position) {
        return goodsPager.getList().get(position);
    }

    private class LineViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView label;
        public TextView title;
        public TextView slogan;
        public TextView shopPrice;
        public TextView marketPrice;
        public TextView labelBg;
        public TextView comment;
        public TextView bondedLabel;


        public LineViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_goods_img);
            labelBg = (TextView) itemView.findViewById(R.id.tv_goods_label_bg);
            label = (TextView) itemView.findViewById(R.id.item_label);
            title = (TextView) itemView.findViewById(R.id.item_goods_title);
            slogan = (TextView) itemView.findViewById(R.id.item_goods_slogan);
            shopPrice = (TextView) itemView.findViewById(R.id.item_goods_price_shop);
            marketPrice = (TextView) itemView.findViewById(R.id.item_goods_price_market);
            comment = (TextView) itemView.findViewById(R.id.item_goods_comment);
            bondedLabel = (TextView) itemView.findViewById(R.id.item_label_bonded);
        }
    }

    /**
     * The footer counts only while the base class reports it visible.
     */
    @Override
    public boolean hasFooter() {
        return isFooterVisible();
    }
}
