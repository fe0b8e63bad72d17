/*
 * Binds flash-sale items from a BoutiqueListBean into single-column list rows showing name,
 * optional slogan, flash-sale price, struck-through reference price, comment count, image and a
 * sold-out badge. The Context given to the constructor supplies colours and the status-bar height.
 * Each bind rereads night mode and theme mode from AppPrefs and switches the row's container
 * between day and night backgrounds. A click handler is set on every bind and reads the listener
 * only when clicked, so setOnItemClickListener may be called at any point; the footer follows the
 * inherited isFooterShown flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BoutiqueBaseBean;
import cc.android.supu.bean.BoutiqueListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.AdapterItemListener;

import com.facebook.drawee.view.SimpleDraweeView;

public class BoutiqueSalesAdapter_listshow extends FooterAdapter {

    /**
     * May be null; clicks are then ignored by the handler set on each row.
     */
    AdapterItemListener itemClickListener;
    /**
     * May be null, which gives zero content rows.
     */
    private BoutiqueListBean listBean;
    /**
     * Resolves colour resources and the status-bar height at bind time.
     */
    private Context context;

    public BoutiqueSalesAdapter_listshow(BoutiqueListBean flashSaleBeans, Context c){
        super();
        this.listBean = flashSaleBeans;
        this.context = c;

    }

    @Override
    public int getContentItemCount() {
        int count = 0;
        // A null bean yields zero rows instead of throwing.
        if(listBean!=null){
            count =  listBean.getFlashItem().size();
        }
        return count;
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.boutiquesalesitem_layout_listshow, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(this, itemView);
        return viewHolder;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateContentViewHolder creates only MyViewHolder for the
        // single view type.
        MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.nameView.setText(listBean.getFlashItem().get(i).getGoodsName());

        // An empty slogan hides the view; otherwise it is made visible again for recycled rows.
        if(StringUtils.isEmpty(listBean.getFlashItem().get(i).getGoodsSlogan())) {
            holder.sloganView.setVisibility(View.GONE);
        }else{
            holder.sloganView.setVisibility(View.VISIBLE);
            holder.sloganView.setText(listBean.getFlashItem().get(i).getGoodsSlogan());
        }

        // Only the first row gets top padding equal to the status-bar height; every other row is
        // reset to zero padding.
        if(i==0){
            holder.itemView.setPadding(0, ScreenUtils.getStatusBarHeight(context),0,0);
        }else {
            holder.itemView.setPadding(0,0,0,0);
        }

        holder.priceView.setText(MoneyFormat.formatPrice(listBean.getFlashItem().get(i).getFlashSalePrice()));

        if(AppPrefs.getInstance().isNightMode()) {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_red_night));
        }else{
            holder.priceView.setTextColor(context.getResources().getColor(R.color.tab_title_selected));
        }

        // The reference price falls back to the shop price when the market price is empty.
        if(!StringUtils.isEmpty(listBean.getFlashItem().get(i).getMarketPrice())){
            holder.marketPriceView.setText(MoneyFormat.formatPrice(listBean.getFlashItem().get(i).getMarketPrice()));
        }else{
            holder.marketPriceView.setText(MoneyFormat.formatPrice(listBean.getFlashItem().get(i).getShopPrice()));
        }

        // Resource id 0 removes any background from the reference-price view.
        holder.marketPriceView.setBackgroundResource(0);
        if(AppPrefs.getInstance().isNightMode()) {
            holder.marketPriceView.setTextColor(context.getResources().getColor(R.color.font_title_night));
        }else{
            holder.marketPriceView.setTextColor(context.getResources().getColor(R.color.font_disable));
        }
        // Replaces all paint flags, leaving strike-through and anti-aliasing.
        holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        holder.commentCountView.setText(listBean.getFlashItem().get(i).getCommentCount());

        // In night mode the gray multiply filter is applied before the theme-mode check, so it is
        // set even when no image is loaded.
        if(AppPrefs.getInstance().isNightMode()){
            holder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        // In theme mode 3 no image URI is set on this bind; otherwise the goods image is loaded.
        if(3!=AppPrefs.getInstance().getThemeMode()) {
            holder.imageView.setImageURI(Uri.parse(listBean.getFlashItem().get(i).getGoodsImage()));
        }

        // Stock is a string parsed with Integer.valueOf, so a non-numeric or null value throws;
        // zero or less shows the badge.
        if (Integer.valueOf(listBean.getFlashItem().get(i).getStock()) <= 0) {
            if(AppPrefs.getInstance().isNightMode()){
                holder.soldOutView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            holder.soldOutView.setVisibility(View.VISIBLE);
        }else {
            holder.soldOutView.setVisibility(View.GONE);
        }

        // The row container gets the night or day background so recycled rows match the current
        // mode.
        if(AppPrefs.getInstance().isNightMode()){
            holder.containerLayout.setBackgroundResource(R.drawable.white_middle_night);
        }else {
            holder.containerLayout.setBackgroundResource(R.drawable.white_middle );
        }

        // Set on every bind and captures the bind-time position; the listener itself is read at
        // click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClickListener(view,i);
                }

            }
        });
    }

    public void setOnItemClickListener(AdapterItemListener listener){
        this.itemClickListener = listener;

    }

    @Override
    public boolean hasFooter() {
        // Delegates to the inherited isFooterShown flag.
        return isFooterShown();
    }

    /**
     * Looks up the row's views once per created row; unlike the grid holder it does not resize the
     * image.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView tagView;

        public TextView badgeView;

        public TextView labelView;

        public TextView sloganView;

        public TextView nameView;

        public TextView priceView;

        public TextView promotionView;

        public TextView marketPriceView;

        public TextView commentCountView;

        SimpleDraweeView imageView;
        public ImageView soldOutView;

        public LinearLayout containerLayout;

        final BoutiqueSalesAdapter_listshow adapter;
        public MyViewHolder(BoutiqueSalesAdapter_listshow adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.rootView = view;
            tagView = (TextView)rootView.findViewById(R.id.tag);
            badgeView = (TextView)rootView.findViewById(R.id.badge);
            labelView = (TextView)rootView.findViewById(R.id.flash_label);
            sloganView = (TextView)rootView.findViewById(R.id.flash_slogan);
            nameView=(TextView)rootView.findViewById(R.id.flash_name);
            priceView=(TextView)rootView.findViewById(R.id.content_text);
            promotionView =(TextView)rootView.findViewById(2131427889);
            marketPriceView=(TextView)rootView.findViewById(R.id.market_price);
            commentCountView=(TextView)rootView.findViewById(R.id.comment_count);
            imageView = (SimpleDraweeView)rootView.findViewById(R.id.flash_image);
            soldOutView=(ImageView)rootView.findViewById(R.id.soldout_icon);
            // Container whose background the adapter switches between day and night drawables.
            containerLayout = (LinearLayout) rootView.findViewById(R.id.container_linear);
        }

    }
}
