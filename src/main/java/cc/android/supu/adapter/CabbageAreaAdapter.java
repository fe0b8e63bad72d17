package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CabbageGoodsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class CabbageAreaAdapter extends HeaderFooterAdapter {
    private PagerBean<CabbageGoodsBean> pager;
    private Activity activity;

    public CabbageAreaAdapter(PagerBean<CabbageGoodsBean> pagerBean, GridLayoutManager gridLayoutManager, Activity activity) {
        super(gridLayoutManager);
        this.activity = activity;
        pager = pagerBean;
    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cabbage_grid, null);
        CabbageGoodsViewHolder holder = new CabbageGoodsViewHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = holder.label.getLayoutParams();
        // The image is as tall as half the screen width less 20dp, and the label is a square of
        // half the width less 50dp. On a 1080px screen at 3px per dp, these come to 510px and
        // 465px.
        layoutParams.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(20)) / 2;
        layoutParams1.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(50)) / 2;
        layoutParams1.height = layoutParams1.width;
        holder.label.setLayoutParams(layoutParams1);
        holder.image.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CabbageGoodsViewHolder viewHolder = (CabbageGoodsViewHolder) holder;

        // Two items per row are assumed, with even positions in the left column. Left items get
        // 5px right padding and right items 5px left padding, which gives a 10px gap between
        // columns. These values are raw pixels, not dp.
        if (position % 2 == 0) {
            viewHolder.container.setPadding(0, 10, 5, 0);
        } else {
            viewHolder.container.setPadding(5, 10, 0, 0);
        }

        // With image quality 3, neither the image nor its color filter is set here.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            viewHolder.image.setImageURI(ImageUtil.getMediumImageUri(getGoods(position).getImageName()));
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                viewHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }
        }
        viewHolder.title.setText(getGoods(position).getGoodsName());
        viewHolder.marketPrice.setText("市场价" + MoneyFormat.formatPrice(getGoods(position).getMarketPrice()));
        // setFlags replaces the paint's flags, leaving only strike-through and anti-aliasing.
        viewHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.shopPrice.setText("示例特惠价" + MoneyFormat.formatPrice("" + getGoods(position).getPromotionPrice()));

        // The label shows the saved share. A discount of "0.85" parses to 85 and displays
        // "省\n15%".
        int discount = 100 - parseDiscount(getGoods(position).getDiscount());
        viewHolder.discountLabel.setText("省\n" + discount + "%");

        viewHolder.itemView.setOnClickListener(new CabbageAreaClickListener(this, position));
        // A stock of zero or below shows the label with the sell_loot background and a light price
        // color. Otherwise the label is hidden and the price is red. Every branch sets both color
        // and visibility, so recycled holders are reset.
        if (getGoods(position).getStock() <= 0) {
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                viewHolder.label.setBackgroundResource(R.mipmap.icon_label_sell_loot_night);
            } else {
                viewHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                viewHolder.label.setBackgroundResource(R.mipmap.icon_label_sell_loot);
            }
            viewHolder.label.setVisibility(View.VISIBLE);
        } else {
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
            } else {
                viewHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            }
            viewHolder.label.setVisibility(View.GONE);
        }
    }

    @Override
    public int getBasicItemCount() {
        // Returns zero when the pager or its list is null, so getGoods is never reached then.
        return (pager == null || pager.getList() == null) ? 0 : pager.getList().size();
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cabbage_header, null);
        return new CabbageHeaderViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        CabbageHeaderViewHolder viewHolder = (CabbageHeaderViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
        // The header image is a full-width square.
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        layoutParams.height = ScreenUtils.getScreenWidth(activity);
        viewHolder.image.setLayoutParams(layoutParams);
        if (AppPrefs.getInstance().isThemeSupported()) {
            viewHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            viewHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public boolean hasFooter() {
        // A footer item exists exactly while isLoadingMore() is true.
        return isLoadingMore();
    }

    private CabbageGoodsBean getGoods(int position) {
        return pager.getList().get(position);
    }

    /**
     * Turns a discount string into a whole percent by dropping "0." and padding single digits.
     * "0.85" gives 85 and "0.8" gives 80. "0.855" gives 855, which is cut to its first two digits,
     * 85. Exactly 100 is kept. A null string, or one left with non-digits, throws.
     */
    private int parseDiscount(String shopPrice) {
        shopPrice = shopPrice.replace("0.", "");
        int price = Integer.valueOf(shopPrice.length() == 1 ? (shopPrice + "0") : shopPrice);
        if (price > 100) {
            price = Integer.valueOf(String.valueOf(price).substring(0, 2));
        }
        return price;
    }


    private class CabbageHeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public CabbageHeaderViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.img_header);
        }
    }

    private class CabbageGoodsViewHolder extends RecyclerView.ViewHolder {
        public TextView discountLabel;
        public TextView shopPrice;
        public TextView marketPrice;
        public TextView title;
        public TextView label;
        public LinearLayout container;
        public SimpleDraweeView image;

        public CabbageGoodsViewHolder(View v) {
            super(v);
            image = (SimpleDraweeView) v.findViewById(R.id.item_goods_img);
            discountLabel = (TextView) v.findViewById(R.id.item_label_discount);
            label = (TextView) v.findViewById(R.id.item_label);
            title = (TextView) v.findViewById(R.id.item_goods_title);
            marketPrice = (TextView) v.findViewById(R.id.item_goods_price_market);
            shopPrice = (TextView) v.findViewById(R.id.item_goods_price_shop);
            container = (LinearLayout) v.findViewById(R.id.linear_view);
        }
    }
}
