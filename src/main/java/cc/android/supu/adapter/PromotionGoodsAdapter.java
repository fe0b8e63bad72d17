/*
 * Shows promoted goods followed by one extra "more" cell at the end. getItemCount adds one to the
 * list size, and onBindViewHolder compares the position with that count to show either the goods
 * layout (price, name, image) or the "more" layout. Every row, the "more" cell included, passes
 * clicks to the inherited listener, so the listener finds the "more" cell at the position equal to
 * the list size.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.bean.GoodsPromotionBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 促销商品adapter
 */
public class PromotionGoodsAdapter extends BaseAdapter {

    /**
     * A null list still gives a count of one, the "more" cell alone.
     */
    private List<GoodsPromotionBean> items;

    public PromotionGoodsAdapter(List<GoodsPromotionBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so XML layout params on the layout's root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_goods, null);
        return new PromotionGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PromotionGoodsViewHolder viewHolder = (PromotionGoodsViewHolder) holder;
        // 最后一项显示“更多”
        if (position == getItemCount() - 1) {
            // With 4 goods the count is 5 and position 4 is the "more" cell; getItem is never
            // called for it, since that index would be past the end of the list.
            viewHolder.rlMore.setVisibility(View.VISIBLE);
            viewHolder.rlGoods.setVisibility(View.GONE);
        } else {
            viewHolder.rlMore.setVisibility(View.GONE);
            viewHolder.rlGoods.setVisibility(View.VISIBLE);
            viewHolder.tvPrice.setText(MoneyFormat.formatPrice(getItem(position).getPromotionPrice()));
            viewHolder.tvName.setText(getItem(position).getGoodsName());
            // The image is requested only when the image-mode preference is not 3.
            if (3 != AppPrefs.getInstance().getImageMode()) {
                viewHolder.imgGoods.setImageURI(ImageUtil.getOriginalImageUri(getItem(position).getImage()));
            }

        }

        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list size, to make room for the trailing "more" cell.
        return null == items ? 1 : items.size() + 1;
    }

    public GoodsPromotionBean getItem(int position) {
        // Has no bounds check, so the position must be below the list size.
        return items.get(position);
    }

    private class PromotionGoodsViewHolder extends RecyclerView.ViewHolder {

        public TextView tvPrice, tvName;
        public SimpleDraweeView imgGoods;
        public RelativeLayout rlMore, rlGoods;

        public PromotionGoodsViewHolder(View itemView) {
            super(itemView);

            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            imgGoods = (SimpleDraweeView) itemView.findViewById(R.id.img_goods);

            rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more);
            rlGoods = (RelativeLayout) itemView.findViewById(R.id.rl_goods);
        }
    }
}
