/*
 * Lists purchased goods that still await a review, inside a HeaderFooterAdapter with a footer. For
 * goods not yet marked commented, each bind fills the name, order code, purchase time and an
 * optional image. It then attaches review-button and row listeners built from this adapter and the
 * position. markCommented flags an item, drops it from the page list and refreshes the whole list,
 * so every captured position is rebound.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ToEvaluateGoodsDetailBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

public class ToEvaluateGoodsAdapter extends HeaderFooterAdapter {

    private PagerBean<ToEvaluateGoodsDetailBean> goodsPage;
    private Context context;

    public ToEvaluateGoodsAdapter(PagerBean<ToEvaluateGoodsDetailBean> goodsPage, Context context) {
        this.goodsPage = goodsPage;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toevaluate, parent, false);
        return new ToEvaluateGoodsHolder(v);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        ToEvaluateGoodsHolder vh = (ToEvaluateGoodsHolder) holder;
        // Commented goods skip the text and image updates, so their views keep whatever was bound
        // before. The listeners below are attached either way.
        if (!(getGoods(position).isComment())) {
            vh.goodsNameView.setText(getGoods(position).getGoodsName());
            vh.orderCodeView.setText(getGoods(position).getOrderCode());
            // The purchase time is in seconds and is scaled by 1000 for DateUtils.
            vh.orderTimeView.setText(DateUtils.formatTime(Long.valueOf(getGoods(position).getBuyTime()) * 1000L, DateUtils.DATE_TIME_FORMAT));
            // The theme tint is applied only inside this branch, so with quality 3 neither the
            // image nor the tint is set.
            if (3 != AppPrefs.getInstance().getImgQuality()) {
                vh.image.setImageURI(ImageUtil.getSmallImageUri(getGoods(position).getGoodsImage()));
                if (AppPrefs.getInstance().isThemeSupported()) {
                    vh.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    vh.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
            }
        }
        vh.toEvaluateButton.setOnClickListener(new ToEvaluateGoodsClickListener(this, position));
        vh.itemView.setOnClickListener(new ToEvaluateGoodsItemListener(this, position));

    }
    @Override
    public boolean hasFooter() {
        return true;
    }
    @Override
    public int getBasicItemCount() {
        // Only the page is null-checked; a non-null page is expected to carry a list.
        return goodsPage != null ? goodsPage.getList().size() : 0;
    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    private ToEvaluateGoodsDetailBean getGoods(int position) {
        return goodsPage.getList().get(position);
    }

    public void markCommented(int position) {
        // The flag is set before removal, so the bean object itself ends up marked as commented.
        getGoods(position).setComment(true);
        goodsPage.getList().remove(position);
        // A full notifyDataSetChanged rather than an item-removal notice, so every row rebinds and
        // its listeners capture the shifted positions. Removing index 1 of 3 makes the old index 2
        // bind as 1.
        notifyDataSetChanged();
    }

    private class ToEvaluateGoodsHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView goodsNameView;
        public TextView orderCodeView;
        public TextView orderTimeView;
        public TextView toEvaluateButton;

        public ToEvaluateGoodsHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_order_goods_img);
            goodsNameView = (TextView) itemView.findViewById(R.id.item_goods_name);
            orderCodeView = (TextView) itemView.findViewById(R.id.item_order_num);
            orderTimeView = (TextView) itemView.findViewById(R.id.item_order_time);
            toEvaluateButton = (TextView) itemView.findViewById(R.id.item_toevaluate);
        }
    }


}
