/*
 * Binds a list of goods into recycler-view rows, each showing an image, name, slogan, selling
 * price, struck-through market price and comment count. Both the item count and the item lookup
 * read the shared baseBean, which yields zero rows and null goods when it is not a GoodsListBean.
 * Each bind rereads the night-mode and image-mode settings from AppPrefs and sets colours and
 * backgrounds on both the day and night branches, so a recycled row loses the styling of the item
 * it last showed. Clicks go to the listener given to setOnItemClickListener, with the content
 * position of the row.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.GoodsBaseBean;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.AdapterItemListener;

public class BondedLineAdapter extends FooterAdapter  {
    /**
     * Source of the rows; only a GoodsListBean yields content, and any other bean type makes the
     * adapter empty.
     */
    BaseBean baseBean;
    /**
     * Keeps 40 when the two-argument constructor is used; the three-argument constructor
     * overwrites it.
     */
    int pageSize = 40;
    /**
     * May stay null; row clicks are then ignored, because onClick checks it each time.
     */
    AdapterItemListener listener;
    /**
     * Used at bind time to resolve colour resources for the price, name and label texts.
     */
    private Context context;

    public BondedLineAdapter(BaseBean baseBean, int pageSize,Context context)
    {
        super();
        this.baseBean = baseBean;
        this.pageSize = pageSize;
        this.context = context;
    }

    public BondedLineAdapter(BaseBean baseBean,Context context) {
        super();
        this.baseBean = baseBean;
        this.context = context;
    }

    @Override
    public int getContentItemCount() {
        // Starts at zero, so a bean of any other type, including null, reports no content rows.
        int count = 0;
        if (baseBean instanceof GoodsListBean) {
            count = ((GoodsListBean) baseBean).getGoodsList().size();
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bondedline_item_layout, parent, false);
        BondedLineViewHolder viewHolder = new BondedLineViewHolder(this, itemView);
        return viewHolder;
    }

    /**
     * Returns null for a non-GoodsListBean; the index must be below getContentItemCount, or the
     * list lookup throws IndexOutOfBoundsException.
     */
    public GoodsBaseBean getGoods(int index) {
        if(baseBean instanceof GoodsListBean) {
            return ((GoodsListBean) baseBean).getGoodsList().get(index);
        }
        return null;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateContentViewHolder creates only BondedLineViewHolder and
        // there is a single view type.
        BondedLineViewHolder holder = (BondedLineViewHolder) viewHolder;
        // In image mode 3 no image is loaded and the view is cleared, so a recycled row shows no
        // other item's picture.
        if(3!=AppPrefs.getInstance().getImageMode()) {
            // Night mode darkens the picture by multiplying it with gray; day mode removes the
            // filter so a recycled view does not keep a night tint.
            if (AppPrefs.getInstance().isNightMode()) {
                holder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                holder.imageView.setColorFilter(null);
            }
            holder.imageView.setImageURI(Uri.parse( getGoods(i).getImgFile()));
        } else {
            holder.imageView.setImageURI((Uri) null);
        }
        final GoodsBaseBean goodsBaseBean = getGoods(i);

        // A sold-out item shows its label and a disabled price colour; an in-stock item hides the
        // label, which a recycled row may still show.
        if (goodsBaseBean.isIsNoStock()) {
            holder.soldOutTextView.setVisibility(View.VISIBLE);
            holder.priceView.setTextColor(context.getResources().getColor(R.color.font_disable));
        } else {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.tab_title_selected));
            holder.soldOutTextView.setVisibility(View.GONE);
            // This choice decides the in-stock price colour, replacing the colour set just above.
            if(AppPrefs.getInstance().isNightMode()){
                holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_red_night));
            }else{
                holder.priceView.setTextColor(context.getResources().getColor(R.color.tab_title_selected));
            }
        }

        holder.nameView.setText(getGoods(i).getGoodsName());
        holder.sloganView.setText(getGoods(i).getGoodsSlogan());

        // Promo price is shown only when the item has an activity with stock above zero and a
        // non-empty promo price; for example stock 5 with promo price "" or stock 0 with promo
        // price "9.90" both fall back to the shop price.
        if(getGoods(i).getActivity()!=null){
            if(getGoods(i).getActivity().getStock()>0) {
                if(StringUtils.isEmpty(getGoods(i).getActivity().getPromPrice()))
                {
                    holder.priceView.setText(MoneyFormat.formatPrice(getGoods(i).getShopPrice()));
                }else {
                    holder.priceView.setText(MoneyFormat.formatPrice(getGoods(i).getActivity().getPromPrice()));
                }
            } else{
                holder.priceView.setText(MoneyFormat.formatPrice(getGoods(i).getShopPrice()));
            }
        }else{
            holder.priceView.setText(MoneyFormat.formatPrice(getGoods(i).getShopPrice()));
        }

        holder.marketPriceView.setText(MoneyFormat.formatPrice(getGoods(i).getMarketPrice()));
        // setFlags replaces every paint flag, so only strike-through and anti-aliasing remain on
        // the market-price text.
        holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);

        holder.commentCountView.setText(getGoods(i).getCommentCount());

        // A new handler replaces the previous one on each bind; it captures the position passed to
        // this bind, and reads the listener when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClickListener(view,i);
                }
            }
        });
        // Night and day branches set the same views, so switching modes restyles every bound row
        // fully.
        if(AppPrefs.getInstance().isNightMode()){
            holder.soldOutTextView.setBackgroundResource(R.drawable.bg_soldoutword_night);
            holder.sloganView.setTextColor(context.getResources().getColor(R.color.text_color_red_night));
            holder.soldOutLayout.setBackgroundResource(R.drawable.bg_soldout_night);
            holder.containerLayout.setBackgroundResource(R.drawable.white_middle_night);
            holder.dividerView.setBackgroundResource(R.drawable.divder_line_drawable_night);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_product_name_night));
            holder.soldOutTextView.setTextColor(context.getResources().getColor(R.color.font_title_night));
            holder.marketPriceView.setTextColor(context.getResources().getColor(R.color.font_title_night));
            holder.commentCountView.setTextColor(context.getResources().getColor(R.color.font_title_night));
        }else{
            holder.soldOutTextView.setBackgroundResource(R.drawable.bg_soldoutword);
            holder.sloganView.setTextColor(context.getResources().getColor(R.color.tab_title_selected));
            holder.soldOutLayout.setBackgroundResource(R.drawable.bg_soldout);
            holder.containerLayout.setBackgroundResource(R.drawable.white_middle);
            holder.dividerView.setBackgroundResource(R.drawable.divder_line_drawable);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_product_name));
            holder.soldOutTextView.setTextColor(context.getResources().getColor(R.color.font_disable));
            holder.marketPriceView.setTextColor(context.getResources().getColor(R.color.font_disable));
            holder.commentCountView.setTextColor(context.getResources().getColor(R.color.font_disable));
        }

    }

    @Override
    public int getContentItemViewType(int position) {
        // All content rows share one view type.
        return 0;
    }

    /**
     * Can be called before or after rows are bound, since the handlers read the field only when
     * clicked.
     */
    public void setOnItemClickListener(AdapterItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean hasFooter() {
        // Delegates to the inherited isFooterShown flag.
        return isFooterShown();
    }
}
