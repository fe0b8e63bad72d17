/*
 * Binds a paged list of collected goods into selectable rows under HeaderFooterAdapter. Each row's
 * name, prices, slogan, image, sale state and origin label come from the bean's detail object.
 * Selection is kept on the beans: toggleSelected flips a bean's flag, isItemSelected reads it,
 * getSelectedIds joins the ids of selected beans, and CollectionCheckClickListener receives this
 * adapter, the position and the holder. Colors and label drawables follow the night-theme
 * preference, read again on every bind. Images load only when the image-quality preference is not
 * 3, and the footer shows whenever isFooterVisible reports true.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CollectionGoodsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用于显示商品收藏列表
 */
public class CollectionAdapter extends HeaderFooterAdapter {
    /**
     * Stored by reference; rows are read from pager.getList() on every call, so changes to that
     * list appear once the adapter is notified.
     */
    private PagerBean<CollectionGoodsBean> pager;
    private Context context;

    public CollectionAdapter(PagerBean<CollectionGoodsBean> pager, Context context) {
        this.pager = pager;
        this.context = context;
    }

    @Override
    public boolean hasFooter() {
        if (isFooterVisible()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CollectionAdapter.CollectionViewHolder viewHolder = (CollectionAdapter.CollectionViewHolder) holder;
        viewHolder.nameView.setText(getItem(position).getGoodsCollectionDetails().getGoodsName()); // 收藏商品名

        // The shop price is shown only when it parses to more than 0; otherwise the price text is
        // cleared.
        viewHolder.priceView.setText("");
        if (!StringUtils.isNullOrBlank(String.valueOf(getItem(position).getGoodsCollectionDetails().getShopPrice()))) {
            if (MoneyFormat.parseDoubleSafe(String.valueOf(getItem(position).getGoodsCollectionDetails().getShopPrice())) > 0) { // 收藏价格
                viewHolder.priceView.setText(MoneyFormat.formatPrice(getItem(position).getGoodsCollectionDetails().getShopPrice()));
            }
        }
        // A promotion overrides whatever the shop-price step wrote, showing the activity price
        // even when the shop price was zero or missing.
        if (getItem(position).getGoodsCollectionDetails().getGoodsCollectionPromotion() != null) {
            viewHolder.priceView.setText(MoneyFormat.formatPriceFromDouble(getItem(position).getGoodsCollectionDetails().getGoodsCollectionPromotion().getActivityPrice()));
        }

        // Comments are hidden on every bind. The market price is cleared first so a recycled row
        // shows nothing when the original price is not above 0.
        viewHolder.commentsView.setVisibility(View.GONE);
        viewHolder.marketPriceView.setText("");

        if (!StringUtils.isNullOrBlank(String.valueOf(getItem(position).getGoodsCollectionDetails().getOriginalPrice()))) {
            if (MoneyFormat.parseDoubleSafe(String.valueOf(getItem(position).getGoodsCollectionDetails().getOriginalPrice())) > 0) { // 收藏原价
                // setFlags replaces the paint's flags with strike-through plus anti-alias rather
                // than adding to the existing ones.
                viewHolder.marketPriceView.setText(MoneyFormat.formatPrice(getItem(position).getGoodsCollectionDetails().getOriginalPrice()));
                // 设置文字的删除线
                viewHolder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }

        // A null or blank slogan clears the text so a recycled row shows none.
        if (!StringUtils.isNullOrBlank(getItem(position).getGoodsCollectionDetails().getSlogan())) { // 促销语
            viewHolder.sloganView.setText(getItem(position).getGoodsCollectionDetails().getSlogan());
        } else {
            viewHolder.sloganView.setText("");
        }

        // Quality 3 skips both the color filter and the load. MULTIPLY with white leaves pixels
        // unchanged, while gray darkens the image for the night theme.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                viewHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }
            // Always requests the medium-size URI, unlike the score list, which chooses the size
            // by quality.
            viewHolder.image.setImageURI(ImageUtil.getMediumImageUri(getItem(position).getGoodsCollectionDetails().getImage()));
        }

        // The checkbox mirrors the bean's flag on each bind, so the checked state follows the data
        // rather than the recycled view.
        viewHolder.checkBox.setChecked(getItem(position).isSelected());

        // 0为下架，2为售罄，其余为在售
        if (!StringUtils.isNullOrBlank(String.valueOf(getItem(position).getGoodsCollectionDetails().getIsOnSale()))) {
            // State 0 shows the label with the sold-out drawable, muted colors and a hidden market
            // price, and replaces the price text with a fixed message, overriding any price
            // written above.
            if (getItem(position).getGoodsCollectionDetails().getIsOnSale() == 0) {
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.label5View.setBackgroundResource(R.mipmap.icon_label_sold_out_night);
                    viewHolder.priceView.setTextColor(getColor4(R.color.textColor_light_night));
                    viewHolder.sloganView.setTextColor(getColor4(R.color.textColor_light_night));
                } else {
                    viewHolder.label5View.setBackgroundResource(R.mipmap.icon_label_sold_out);
                    viewHolder.priceView.setTextColor(getColor4(R.color.textColor_light));
                    viewHolder.sloganView.setTextColor(getColor4(R.color.textColor_light));
                }
                viewHolder.marketPriceView.setVisibility(View.GONE);
                viewHolder.label5View.setVisibility(View.VISIBLE);
                viewHolder.priceView.setText("\u672c\u5546\u54c1\u5df2\u4e0b\u67b6");
            } else if (getItem(position).getGoodsCollectionDetails().getIsOnSale() == 2) {
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.label5View.setBackgroundResource(R.mipmap.icon_label_sell_out_night);
                    viewHolder.priceView.setTextColor(getColor4(R.color.textColor_light_night));
                    viewHolder.sloganView.setTextColor(getColor4(R.color.textColor_light_night));
                } else {
                    viewHolder.label5View.setBackgroundResource(R.mipmap.icon_label_sell_out);
                    viewHolder.priceView.setTextColor(getColor4(R.color.textColor_light));
                    viewHolder.sloganView.setTextColor(getColor4(R.color.textColor_light));
                }
                viewHolder.label5View.setVisibility(View.VISIBLE);
            } else {
                // Every other state shows red price and slogan, shows the market price and hides
                // the label.
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.priceView.setTextColor(getColor4(R.color.textColor_red_night));
                    viewHolder.sloganView.setTextColor(getColor4(R.color.textColor_red_night));
                } else {
                    viewHolder.priceView.setTextColor(getColor4(R.color.textColor_red));
                    viewHolder.sloganView.setTextColor(getColor4(R.color.textColor_red));
                }
                viewHolder.marketPriceView.setVisibility(View.VISIBLE);
                viewHolder.label5View.setVisibility(View.GONE);
            }
        }

        // Exact string match: "1" and "2" each show the label with their own drawable; a blank
        // value or any other value hides it.
        if (!StringUtils.isNullOrBlank(getItem(position).getGoodsCollectionDetails().getSourceType())) {
            if (getItem(position).getGoodsCollectionDetails().getSourceType().equals("1")) {
                viewHolder.bondedLabelView.setVisibility(View.VISIBLE);
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.bondedLabelView.setBackgroundResource(R.mipmap.icon_bonded_label_night);
                } else {
                    viewHolder.bondedLabelView.setBackgroundResource(R.mipmap.icon_bonded_label);
                }
            } else if (getItem(position).getGoodsCollectionDetails().getSourceType().equals("2")) {
                viewHolder.bondedLabelView.setVisibility(View.VISIBLE);
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.bondedLabelView.setBackgroundResource(R.mipmap.icon_overseas_label_night);
                } else {
                    viewHolder.bondedLabelView.setBackgroundResource(R.mipmap.icon_overseas_label);
                }
            } else {
                viewHolder.bondedLabelView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.bondedLabelView.setVisibility(View.GONE);
        }

        /* 扩大CheckBox的点击区域 */
        viewHolder.cbContainer.setOnClickListener(new CollectionCheckClickListener(this, position, viewHolder));
        viewHolder.itemView.setOnClickListener(new CollectionClickListener(this, position));
    }

    /**
     * 选中状态切换
     */
    void toggleSelected(int position) {
        pager.getList().get(position).setIsSelected(!pager.getList().get(position).isSelected());
    }

    /**
     * 当前项是否已经被选中
     */
    boolean isItemSelected(int position) {
        // Reads the bean directly, so it agrees with toggleSelected without any separate state.
        return pager.getList().get(position).isSelected();
    }

    @Override
    public int getBasicItemCount() {
        // Zero when the pager is null, its list is null or the list is empty; otherwise the list
        // size.
        return (null != pager && null != pager.getList() && pager.getList().size() > 0) ? pager.getList().size() : 0;
    }

    private CollectionGoodsBean getItem(int position) {
        return pager.getList().get(position);
    }

    @Override
    public int getBasicItemType(int position) {
        // Every row uses the same view type, 0.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);
        return new CollectionViewHolder(view);
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cbContainer;
        public CheckBox checkBox;
        public SimpleDraweeView image;
        public TextView nameView;
        public TextView sloganView;
        public TextView priceView;
        public TextView marketPriceView;
        public TextView commentsView;
        public TextView label5View;
        public TextView bondedLabelView;

        public CollectionViewHolder(View view) {
            super(view);
            cbContainer = (RelativeLayout) view.findViewById(R.id.rl_cb);
            checkBox = (CheckBox) view.findViewById(R.id.collection_cb);
            image = (SimpleDraweeView) view.findViewById(R.id.item_collection_img);
            nameView = (TextView) view.findViewById(R.id.tv_goods_name);
            sloganView = (TextView) view.findViewById(R.id.tv_slogan);
            priceView = (TextView) view.findViewById(R.id.tv_goods_price);
            marketPriceView = (TextView) view.findViewById(R.id.tv_goods_market_price);
            commentsView = (TextView) view.findViewById(R.id.tv_goods_comments);
            label5View = (TextView) view.findViewById(R.id.item_label5);
            bondedLabelView = (TextView) view.findViewById(R.id.item_label_bonded);
        }
    }

    /**
     * Resolves a color resource through the context passed to the constructor.
     */
    private int getColor4(int colorId) {
        return context.getResources().getColor(colorId);
    }

    /**
     * Appends each selected bean's goods id followed by a bar, in list order. For example, ids 5
     * and 9 selected give "5|9|" with a trailing bar, and no selection gives an empty string.
     */
    public String getSelectedIds() {
        String ids = "";
        for (int i = 0; i < getBasicItemCount(); i++) {
            if (getItem(i).isSelected()) {
                ids += getItem(i).getGoodsId();
                ids += "|";
            }
        }
        return ids;
    }

}
