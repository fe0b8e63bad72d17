/*
 * Binds a list of purchase items into fixed-size cards. Each card shows a product image, a
 * struck-through market price, a promotion price and an out-of-stock label. The list is held as
 * BaseBean, and every read casts the element to OpenPurchaseBean, so only that type may be stored.
 * Colors come from the Activity's resources, and a night variant is chosen whenever AppPrefs
 * reports theme support. Image quality 3 in AppPrefs turns off image loading, and each card gets a
 * PointBuyingClickListener built from this adapter and the bound position.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.OpenPurchaseBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PointBuyingAdapter extends BaseAdapter {
    /**
     * Kept by reference from the constructor. A null list gives a count of zero, but every element
     * must be an OpenPurchaseBean or getItemBean throws ClassCastException.
     */
    private List<BaseBean> items;
    private Activity activity;

    public PointBuyingAdapter(List<BaseBean> entityList, Activity activity) {
        items = entityList;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's layout_ attributes are not applied;
        // the card size is set in PointBuyingHolder instead.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_buying, null);
        RecyclerView.ViewHolder holder = new PointBuyingHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PointBuyingHolder pointBuyingHolder = (PointBuyingHolder) holder;
        // Image quality 3 skips the image request, so no URI is set on the view for that setting.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            pointBuyingHolder.image.setImageURI(ImageUtil.getMediumImageUri(getItemBean(position).getImage()));
        }
        pointBuyingHolder.marketPriceView.setText(MoneyFormat.formatWithPattern(getItemBean(position).getMarketPrice(), "¥#.#"));
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through line drawn across the market price.
        pointBuyingHolder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线
        pointBuyingHolder.priceView.setText(MoneyFormat.formatWithPattern(getItemBean(position).getPromotionPrice(), "¥#.#"));
        // A stock above zero hides the sold-out icon and paints the price red. Zero or below shows
        // the icon and grays the price.
        if (Integer.valueOf(getItemBean(position).getStock()) > 0) {
            pointBuyingHolder.noStockIcon.setVisibility(View.GONE);
            if (AppPrefs.getInstance().isThemeSupported()) {
                pointBuyingHolder.priceView.setTextColor(getColor(R.color.textColor_red_night));
            } else {
                pointBuyingHolder.priceView.setTextColor(getColor(R.color.textColor_red));
            }
        } else {
            pointBuyingHolder.noStockIcon.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isThemeSupported()) {
                pointBuyingHolder.priceView.setTextColor(getColor(R.color.textColor_gray_night));
            } else {
                pointBuyingHolder.priceView.setTextColor(getColor(R.color.textColor_gray));
            }
        }
        // Only the last card hides its contentView. Every other position sets it visible again,
        // which is needed because a reused holder may have been the last card before.
        if (position == getItemCount() - 1) {
            pointBuyingHolder.contentView.setVisibility(View.GONE);
        } else {
            pointBuyingHolder.contentView.setVisibility(View.VISIBLE);
        }
        // The listener gets the position at bind time, so it refers to the index the row had when
        // it was last bound.
        pointBuyingHolder.itemView.setOnClickListener(new PointBuyingClickListener(PointBuyingAdapter.this, position));

        // With theme support, a gray multiply filter darkens the image; white multiply leaves its
        // colors unchanged. The same flag picks night colors for the panel, the market price and
        // the sold-out icon.
        if (AppPrefs.getInstance().isThemeSupported()) {
            pointBuyingHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            pointBuyingHolder.contentView.setBackgroundColor(getColor(R.color.linear_gary_night));
            pointBuyingHolder.marketPriceView.setTextColor(getColor(R.color.textColor_light_night));
            pointBuyingHolder.noStockIcon.setImageResource(R.mipmap.icon_label_sell_loot_night);
        } else {
            pointBuyingHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            pointBuyingHolder.contentView.setBackgroundColor(getColor(R.color.linear_gary));
            pointBuyingHolder.marketPriceView.setTextColor(getColor(R.color.textColor_light));
            pointBuyingHolder.noStockIcon.setImageResource(R.mipmap.icon_label_sell_loot);
        }
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    /**
     * Casts on every call; an element of another BaseBean subtype throws ClassCastException here.
     */
    private OpenPurchaseBean getItemBean(int position) {
        return (OpenPurchaseBean) items.get(position);
    }

    private class PointBuyingHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mainView;
        public SimpleDraweeView image;
        public TextView marketPriceView, priceView;
        public LinearLayout contentView;
        public ImageView noStockIcon;

        public PointBuyingHolder(View itemView) {

            super(itemView);
                image = (SimpleDraweeView) itemView.findViewById(R.id.item_goods_img);
                marketPriceView = (TextView) itemView.findViewById(R.id.tv_price_market);
                priceView = (TextView) itemView.findViewById(R.id.tv_price);
                contentView = (LinearLayout) itemView.findViewById(R.id.ll_right);
                noStockIcon = (ImageView) itemView.findViewById(R.id.img_no_stock);
                mainView = (RelativeLayout) itemView.findViewById(R.id.view_main);
                ViewGroup.LayoutParams mainLayoutParams = mainView.getLayoutParams();
                // The card keeps a 3:4 ratio tied to screen width. For example, a 1080-pixel
                // screen gives 1080 * 3 / 10 = 324 by 1080 * 4 / 10 = 432 pixels.
                mainLayoutParams.width = ScreenUtils.getScreenWidth(activity) * 3 / 10;
                mainLayoutParams.height = ScreenUtils.getScreenWidth(activity) * 4 / 10;

                mainView.setLayoutParams(mainLayoutParams);

        }
    }
    /**
     * Resolves a color resource through the Activity passed to the constructor, so that Activity's
     * resources decide the day or night value.
     */
    private int getColor(int id) {
        return activity.getResources().getColor(id);
    }
}
