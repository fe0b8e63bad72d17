/*
 * Binds a paged list of score-collection beans into selectable rows showing merchant, product,
 * score, a struck-through original price and an image. Each row is then styled by product state
 * and stock under the night-theme preference. Selection is kept on the beans: toggleSelected flips
 * a flag, isItemSelected reads it, getSelectedIds joins the selected product ids, and
 * CollectionScoreCheckClickListener receives this adapter, the position and the holder. Image
 * quality 3 skips loading, 2 loads the medium image and any other value loads the large one.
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
import cc.android.supu.bean.CollectionScoreBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用于显示积分收藏列表
 */
public class CollectionScoreAdapter extends HeaderFooterAdapter {
    private PagerBean<CollectionScoreBean> pager;
    private Context context;

    public CollectionScoreAdapter(PagerBean<CollectionScoreBean> pager, Context context) {
        this.pager = pager;
        this.context = context;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ScoreViewHolder viewHolder = (ScoreViewHolder) holder;
        viewHolder.merchantNameView.setText(getItem(position).getMerchantName());
        viewHolder.productNameView.setText(getItem(position).getProductName());
        // The score text is the number plus a fixed suffix; the state-2 branch below replaces it
        // entirely.
        viewHolder.scoreView.setText(getItem(position).getScore() + "\u5206");

        // A fixed prefix plus the formatted original price, struck through on every bind; setFlags
        // replaces the paint flags with strike-through and anti-alias.
        viewHolder.priceView.setText("\u539f\u4ef7:" + MoneyFormat.formatPrice(getItem(position).getOriginalPrice()));
        viewHolder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        if (3 != AppPrefs.getInstance().getImgQuality()) {
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                viewHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }

            // Only 2 picks the medium URI; every other value that reaches here, such as 0 or 1,
            // picks the large one.
            if (2 == AppPrefs.getInstance().getImgQuality()) {
                viewHolder.image.setImageURI(ImageUtil.getMediumImageUri(getItem(position).getImage()));
            } else {
                viewHolder.image.setImageURI(ImageUtil.getLargeImageUri(getItem(position).getImage()));
            }
        }

        if (!StringUtils.isNullOrBlank(String.valueOf(getItem(position).getProductState()))) {
            // State 2 takes priority over stock: the label shows, the price line hides, the score
            // text becomes a fixed message and colors turn gray.
            if (2 == getItem(position).getProductState()) { // 已下架处理
                viewHolder.label5View.setVisibility(View.VISIBLE);
                viewHolder.priceView.setVisibility(View.GONE);
                viewHolder.scoreView.setText("\u672c\u5546\u54c1\u5df2\u4e0b\u67b6");
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.label5View.setBackgroundResource(R.mipmap.icon_label_sold_out_night);
                    viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.textColor_gray_night));
                    viewHolder.merchantNameView.setTextColor(context.getResources().getColor(R.color.textColor_gray_night));
                } else {
                    viewHolder.label5View.setBackgroundResource(R.mipmap.icon_label_sold_out);
                    viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.textColor_gray));
                    viewHolder.merchantNameView.setTextColor(context.getResources().getColor(R.color.textColor_gray));
                }
            } else if (!StringUtils.isNullOrBlank(String.valueOf(getItem(position).getStock()))) {
                viewHolder.priceView.setVisibility(View.VISIBLE);
                if (getItem(position).getStock() == 0) { // 已售罄处理
                    viewHolder.label5View.setVisibility(View.VISIBLE);
                    // Stock 0 shows the label with the change-out drawable and gray colors, while
                    // the score text set above is kept.
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        viewHolder.label5View.setBackgroundResource(R.mipmap.icon_change_out_night);
                        viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.textColor_gray_night));
                        viewHolder.merchantNameView.setTextColor(context.getResources().getColor(R.color.textColor_gray_night));
                    } else {
                        viewHolder.label5View.setBackgroundResource(R.mipmap.icon_change_out);
                        viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.textColor_gray));
                        viewHolder.merchantNameView.setTextColor(context.getResources().getColor(R.color.textColor_gray));
                    }
                } else { // 库存不为0，正常展示
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.textColor_red_night));
                        viewHolder.merchantNameView.setTextColor(context.getResources().getColor(R.color.textColor_red_night));
                    } else {
                        viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.textColor_red));
                        viewHolder.merchantNameView.setTextColor(context.getResources().getColor(R.color.textColor_red));
                    }
                    viewHolder.label5View.setVisibility(View.GONE);
                }
            } else { // 无库存信息，正常展示
                viewHolder.label5View.setVisibility(View.GONE);
                viewHolder.priceView.setVisibility(View.VISIBLE);
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.textColor_red_night));
                    viewHolder.merchantNameView.setTextColor(context.getResources().getColor(R.color.textColor_red_night));
                } else {
                    viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.textColor_red));
                    viewHolder.merchantNameView.setTextColor(context.getResources().getColor(R.color.textColor_red));
                }
            }
        }

        /* 扩大CheckBox的点击区域 */
        viewHolder.checkBox.setChecked(getItem(position).isSelected());
        // The checkbox state is restored from the bean before the listeners are rebuilt with the
        // current position.
        viewHolder.cbContainer.setOnClickListener(new CollectionScoreCheckClickListener(this, position, viewHolder));
        viewHolder.itemView.setOnClickListener(new CollectionScoreClickListener(this, position));
    }

    @Override
    public int getBasicItemCount() {
        // Zero for a null pager or an empty list, otherwise the list size.
        return (null != pager && pager.getList().size() > 0) ? pager.getList().size() : 0;
    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    private CollectionScoreBean getItem(int position) {
        return pager.getList().get(position);
    }

    @Override
    public boolean hasFooter() {
        if (isFooterVisible()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 选中状态切换
     */
    void toggleSelected(int position) {
        // Changes only the bean's flag and issues no notify; the row's checkbox changes only when
        // rebound or updated by the caller.
        pager.getList().get(position).setIsSelected(!pager.getList().get(position).isSelected());
    }

    /**
     * 当前项是否已经被选中
     */
    boolean isItemSelected(int position) {
        return pager.getList().get(position).isSelected();
    }

    /**
     * Same bar-terminated format as the goods list, built from product ids. For example, ids 3 and
     * 7 selected give "3|7|", and no selection gives an empty string.
     */
    public String getSelectedIds() {
        String ids = "";
        for (int i = 0; i < getBasicItemCount(); i++) {
            if (getItem(i).isSelected()) {
                ids += getItem(i).getProductID();
                ids += "|";
            }
        }
        return ids;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_score, parent, false);
        return new ScoreViewHolder(view);
    }

    /**
     * Child views are looked up once per inflated row and reused on every later bind of that
     * holder.
     */
    class ScoreViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cbContainer;
        public CheckBox checkBox;
        public SimpleDraweeView image;
        public TextView merchantNameView;
        public TextView productNameView;
        public TextView scoreView;
        public TextView priceView;
        public TextView label5View;

        private ScoreViewHolder(View view) {
            super(view);
            cbContainer = (RelativeLayout) view.findViewById(R.id.rl_cb);
            checkBox = (CheckBox) view.findViewById(R.id.collection_cb);
            image = (SimpleDraweeView) view.findViewById(R.id.item_collection_img);
            merchantNameView = (TextView) view.findViewById(R.id.tv_merchant_name);
            productNameView = (TextView) view.findViewById(R.id.tv_product_name);
            scoreView = (TextView) view.findViewById(R.id.tv_product_score);
            priceView = (TextView) view.findViewById(R.id.tv_product_price);
            label5View = (TextView) view.findViewById(R.id.item_label5);
        }
    }
}
