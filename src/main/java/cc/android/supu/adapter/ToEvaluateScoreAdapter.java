/*
 * Lists score-activity entries that still await a review, inside a HeaderFooterAdapter with a
 * footer. For entries not marked commented, each bind fills the product, merchant, points,
 * struck-through original price, purchase time and an optional image. It then attaches
 * review-button and row listeners built from this adapter and the position. markCommented flags an
 * entry, removes it from the page list and refreshes every row, so captured positions stay in step
 * with the list.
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
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ToEvaluateScoreDetailBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

public class ToEvaluateScoreAdapter extends HeaderFooterAdapter {

    /**
     * May be null, which gives zero rows. When the page is present, its list is expected to be
     * non-null, since getBasicItemCount and getScore read it directly.
     */
    private PagerBean<ToEvaluateScoreDetailBean> scorePage;
    private Context context;

    public ToEvaluateScoreAdapter(PagerBean<ToEvaluateScoreDetailBean> scorePage, Context context) {
        this.scorePage = scorePage;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toevaluate_scroe, parent, false);
        return new ToEvaluateScoreHolder(v);
    }


    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToEvaluateScoreHolder vh = (ToEvaluateScoreHolder) holder;
        // Commented entries leave every view as it was last bound, but the two listeners are still
        // replaced.
        if (!(getScore(position).isComment())) {
            vh.productNameView.setText(getScore(position).getProductName());
            vh.merchantNameView.setText(getScore(position).getMerchantName());
            // Points are shown with the 分 suffix; 200 shows as "200分".
            vh.pointsView.setText(getScore(position).getPoints() + "分");
            // The original price is formatted by MoneyFormat and shown after the 原价 prefix.
            vh.priceView.setText("原价" + MoneyFormat.formatPrice(getScore(position).getOriginalPrice()));

            // strike through the original price
            vh.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // A null or blank time clears timeView. Otherwise the string is parsed as
            // milliseconds, with no ×1000 unlike the goods list, and a non-numeric value makes
            // Long.parseLong throw.
            if (!StringUtils.isNullOrBlank(getScore(position).getTimeBuying())) {
                vh.timeView.setText(DateUtils.formatTime(Long.parseLong(getScore(position).getTimeBuying()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            } else {
                vh.timeView.setText("");
            }
            // The image and tint are set only when the quality preference is not 3. The themed
            // mode uses gray MULTIPLY; otherwise white MULTIPLY leaves the colours unchanged.
            if (3 != AppPrefs.getInstance().getImgQuality()) {
                vh.image.setImageURI(ImageUtil.getSmallImageUri(getScore(position).getImage()));
                if (AppPrefs.getInstance().isThemeSupported()) {
                    vh.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    vh.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
            }
        }

        // New listeners on each bind capture the current position, so after markCommented's full
        // refresh they point at the shifted indexes.
        vh.toEvaluateButton.setOnClickListener(new ToEvaluateScoreClickListener(this, position));
        vh.itemView.setOnClickListener(new ToEvaluateScoreItemListener(this, position));
    }
    @Override
    public boolean hasFooter() {
        return true;
    }
    @Override
    public int getBasicItemCount() {
        return scorePage != null ? scorePage.getList().size() : 0;
    }

    @Override
    public int getBasicItemType(int position) {
        // All entries use view type 0 and the item_toevaluate_scroe layout.
        return 0;
    }

    private ToEvaluateScoreDetailBean getScore(int position) {
        return scorePage.getList().get(position);
    }

    /**
     * Same order as the goods adapter: flag, remove, then full refresh. A position outside the
     * list makes List.get throw before anything changes.
     */
    public void markCommented(int position) {
        getScore(position).setComment(true);
        scorePage.getList().remove(position);
        notifyDataSetChanged();
    }

    /**
     * Looks up the views once per inflated row, so each bind only sets content.
     */
    private class ToEvaluateScoreHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView productNameView;
        public TextView merchantNameView;
        public TextView pointsView;
        public TextView priceView;
        public TextView toEvaluateButton;
        public TextView timeView;

        public ToEvaluateScoreHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_score_img);
            productNameView = (TextView) itemView.findViewById(R.id.item_score_product_name);
            merchantNameView = (TextView) itemView.findViewById(R.id.item_score_merchant_name);
            pointsView = (TextView) itemView.findViewById(R.id.item_score);
            priceView = (TextView) itemView.findViewById(R.id.item_price);
            toEvaluateButton = (TextView) itemView.findViewById(R.id.item_score_toevaluate);
            timeView = (TextView) itemView.findViewById(R.id.item_time);
        }
    }

}
