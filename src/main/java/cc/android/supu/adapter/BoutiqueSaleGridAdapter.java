/*
 * Shows sale goods from a paged bean as a grid of square cards inside the header/footer adapter,
 * which calls the create, bind, type and count hooks for the body rows. Holder creation sizes each
 * card's image from the screen width once. Binding fills the image, stock and bonded labels,
 * title, prices and comment count for the position, and reads the image-quality and night-mode
 * settings from AppPrefs on every bind. The pager given to the constructor is kept by reference,
 * so a row shows whatever its list holds when that row is bound.
 */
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
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BoutiqueSaleGoodsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 特卖商品网格适配器
 */
public class BoutiqueSaleGridAdapter extends HeaderFooterAdapter {
    /**
     * 特卖的数据
     */
    private PagerBean<BoutiqueSaleGoodsBean> goodsPager;

    /**
     * Used only to read the screen width when sizing card images.
     */
    private Activity activity;


    /**
     * The grid manager goes to the base class. The raw PagerBean is stored in the typed pager
     * field without any check of its element type.
     */
    public BoutiqueSaleGridAdapter(PagerBean pager, GridLayoutManager manager, Activity activity) {
        super(manager);
        goodsPager = pager;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_boutiquesale_grid, parent, false);
        GridViewHolder holder = new GridViewHolder(itemView);
//item的大小
        ViewGroup.LayoutParams param = holder.image.getLayoutParams();
        // Two cards share the screen width minus 16dp of margins. For example, a 1080px screen
        // where dpToPx(16) yields 48 gives (1080 - 48) / 2 = 516px, after integer division.
        param.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(16)) / 2;
        // Width equals height, so the image is square. The label overlay gets the same params, so
        // it covers the image exactly.
        param.width = param.height;
        holder.image.setLayoutParams(param);
        holder.labelBg.setLayoutParams(param);
        return holder;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GridViewHolder myHolder = (GridViewHolder) holder;
        // The medium-size image URI is set only when the quality setting is not 3.
        if (AppPrefs.getInstance().getImgQuality() != 3) {
            myHolder.image.setImageURI(ImageUtil.getMediumImageUri(getGoods(position).getImageName()));
        }

        // Multiplying by gray darkens the picture in night mode. Multiplying by white leaves the
        // colors unchanged, which removes the gray from a recycled holder.
        if (AppPrefs.getInstance().isThemeSupported()) {//如果是夜间模式
            myHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            myHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
        myHolder.labelBg.setBackgroundResource(R.mipmap.icon_goods_label_bg);
        // Stock of zero or less counts as sold out. The label then shows, and its overlay shows
        // only outside night mode. The bonded label hidden here is set again by the source-type
        // check below, which decides its final state.
        if (getGoods(position).getStock() <= 0) {
            myHolder.label.setVisibility(View.VISIBLE);

            if (AppPrefs.getInstance().isThemeSupported()) {//如果是夜间模式
                myHolder.labelBg.setVisibility(View.GONE);
            } else {
                myHolder.labelBg.setVisibility(View.VISIBLE);
            }
            myHolder.label.setBackgroundResource(R.mipmap.icon_label_sq);//标签
            myHolder.bondedLabel.setVisibility(View.GONE);//保税标签
        } else {
            myHolder.label.setVisibility(View.GONE);
            myHolder.labelBg.setVisibility(View.GONE);
        }
        // Source type 1 shows the bonded label with a day or night background; any other value
        // hides it.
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

        myHolder.comment.setText(getGoods(position).getCommentNum());
        myHolder.title.setText(getGoods(position).getGoodsName());
        myHolder.slogan.setVisibility(View.GONE);
        myHolder.shopPrice.setText(MoneyFormat.formatPrice("" + getGoods(position).getPromotionPrice()));
        myHolder.marketPrice.setText(MoneyFormat.formatPrice("" + getGoods(position).getMarketPrice()));
        // setFlags replaces the paint's whole flag set, so the market price is drawn struck
        // through and anti-aliased.
        myHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // A new listener is made on each bind, so it carries the current position.
        myHolder.itemView.setOnClickListener(new GridItemClickListener(BoutiqueSaleGridAdapter.this, position));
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

    private BoutiqueSaleGoodsBean getGoods(int position) {
        return goodsPager.getList().get(position);
    }

    private class GridViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView label;
        public TextView comment;
        public TextView slogan;
        public TextView title;
        public TextView shopPrice;
        public TextView marketPrice;
        public TextView labelBg;
        public TextView bondedLabel;

        public GridViewHolder(View itemView) {
            super(itemView);

            image = (SimpleDraweeView) itemView.findViewById(R.id.item_goods_img);
            labelBg = (TextView) itemView.findViewById(R.id.tv_goods_label_bg);
            label = (TextView) itemView.findViewById(R.id.item_label);
            slogan = (TextView) itemView.findViewById(R.id.item_goods_slogan);
            title = (TextView) itemView.findViewById(R.id.item_goods_title);
            marketPrice = (TextView) itemView.findViewById(R.id.item_goods_price_market);
            comment = (TextView) itemView.findViewById(R.id.item_goods_comment);
            shopPrice = (TextView) itemView.findViewById(R.id.item_goods_price_shop);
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
