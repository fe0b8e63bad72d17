/*
 * Binds flash-sale items from a BoutiqueListBean into grid cells, each showing image, name,
 * optional slogan, flash-sale price, a struck-through reference price, comment count and a
 * sold-out badge when stock is zero or less. The constructor passes the GridLayoutManager to the
 * FooterAdapter base and keeps the Activity for colours, screen metrics and status-bar height.
 * MyViewHolder sizes each image as a square from the screen width when a cell is created, and
 * onBindContentViewHolder then fills the cell for its position, rereading night mode and theme
 * mode from AppPrefs on every bind. The footer is reported as present unconditionally.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.BoutiqueBaseBean;
import cc.android.supu.bean.BoutiqueListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.BitmapCache;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.AdapterItemListener;

import com.android.volley.toolbox.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class BoutiqueSalesAdapter_gridshow extends FooterAdapter {

    /**
     * Volley image loader built over the application's request queue and the shared bitmap cache.
     */
    private ImageLoader imageLoader;
    /**
     * Read at bind time: cells bound while it is null get no click handler until they are bound
     * again.
     */
    AdapterItemListener itemClickListener;
    /**
     * Also read by MyViewHolder through its adapter reference to size the image, so it must be set
     * before any holder is created.
     */
    Activity activity;
    /**
     * May be null, which gives zero content items; its flash-item list is expected to be non-null.
     */
    private BoutiqueListBean listBean;

    public BoutiqueSalesAdapter_gridshow(BoutiqueListBean flashSaleBeans, GridLayoutManager m, Activity activity){
        super(m);
        this.listBean = flashSaleBeans;
        this.activity = activity;
        imageLoader = new ImageLoader(MyApplication.getInstance().getRequestQueue(), BitmapCache.getInstance());
    }

    @Override
    public int getContentItemCount() {
        int count = 0;
        // A null bean yields zero cells instead of throwing.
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.boutiquesalesitem_layout_gridshow, parent, false);

        MyViewHolder viewHolder = new MyViewHolder(this, itemView);
        return viewHolder;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateContentViewHolder creates only MyViewHolder for the
        // single view type.
        MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.nameView.setText(listBean.getFlashItem().get(i).getGoodsName());

        // An empty slogan hides the view; otherwise it is made visible again, since a recycled
        // cell may have had it hidden.
        if(StringUtils.isEmpty(listBean.getFlashItem().get(i).getGoodsSlogan())) {
            holder.sloganView.setVisibility(View.GONE);
        }else{

            holder.sloganView.setVisibility(View.VISIBLE);
            holder.sloganView.setText(listBean.getFlashItem().get(i).getGoodsSlogan());
        }

        // Positions 0 and 1 get top padding equal to the status-bar height; all others are reset
        // to zero because a recycled cell may still carry that padding.
        if(i==0||i==1){
            holder.itemView.setPadding(0, ScreenUtils.getStatusBarHeight(activity),0,0);
        }else {
            holder.itemView.setPadding(0,0,0,0);
        };

        // The promotion label is hidden in every cell of this adapter.
        holder.promotionView.setVisibility(View.GONE);
        holder.priceView.setText(MoneyFormat.formatPrice(listBean.getFlashItem().get(i).getFlashSalePrice()));

        if(AppPrefs.getInstance().isNightMode()) {
            holder.priceView.setTextColor(activity.getResources().getColor(R.color.text_color_red_night));
        }else{
            holder.priceView.setTextColor(activity.getResources().getColor(R.color.tab_title_selected));
        }

        // The reference price falls back to the shop price when the market price is empty, e.g.
        // market "" and shop "59" shows 59 struck through.
        if(!StringUtils.isEmpty(listBean.getFlashItem().get(i).getMarketPrice())){
            holder.marketPriceView.setText(MoneyFormat.formatPrice(listBean.getFlashItem().get(i).getMarketPrice()));
        }else{
            holder.marketPriceView.setText(MoneyFormat.formatPrice(listBean.getFlashItem().get(i).getShopPrice()));
        }

        // Resource id 0 removes any background from the reference-price view.
        holder.marketPriceView.setBackgroundResource(0);

        if(AppPrefs.getInstance().isNightMode()) {
            holder.marketPriceView.setTextColor(activity.getResources().getColor(R.color.font_title_night));
        }else{
            holder.marketPriceView.setTextColor(activity.getResources().getColor(R.color.font_disable));
        }

        // Replaces all paint flags, leaving strike-through and anti-aliasing.
        holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        holder.commentCountView.setText(listBean.getFlashItem().get(i).getCommentCount());
        // In theme mode 3 the image is cleared; otherwise the small image is preferred, and the
        // goods image is used only when the small image string is empty.
        if(3!=AppPrefs.getInstance().getThemeMode()) {
            if(AppPrefs.getInstance().isNightMode()){
                holder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            if (!StringUtils.isEmpty(listBean.getFlashItem().get(i).getSmallImage()))
                holder.imageView.setImageURI(Uri.parse(listBean.getFlashItem().get(i).getSmallImage()));
            else
                holder.imageView.setImageURI(Uri.parse(listBean.getFlashItem().get(i).getGoodsImage()));
        } else {
            holder.imageView.setImageURI((Uri) null);
        }
        // Stock arrives as a string and is parsed with Integer.valueOf, so a non-numeric or null
        // value throws; "0" or "-1" shows the sold-out badge and "12" hides it.
        if (Integer.valueOf(listBean.getFlashItem().get(i).getStock()) <= 0) {
            if(AppPrefs.getInstance().isNightMode()){
                // The badge is darkened in night mode only while it is shown.
                holder.soldOutView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            holder.soldOutView.setVisibility(View.VISIBLE);
        }else {
            holder.soldOutView.setVisibility(View.GONE);
        }

        if(itemClickListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured at bind time.
                    itemClickListener.onItemClickListener(view, i);
                }
            });
        }

    }

    public void setOnItemClickListener(AdapterItemListener listener){
        this.itemClickListener = listener;

    }

    @Override
    public boolean hasFooter() {
        // Always reports a footer, unlike the other adapters that follow isFooterShown.
        return true;
    }

    /**
     * Looks up the cell's views once per created cell and keeps the adapter to reach its Activity
     * for screen metrics.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView tagView;

        public TextView badgeView;

        public TextView labelView;

        public TextView sloganView;

        public TextView nameView;

        public TextView priceView;

        public TextView marketPriceView;

        public TextView commentCountView;

        /**
         * Package-private, so the adapter can set its colour filter and image URI.
         */
        SimpleDraweeView imageView;

        public TextView promotionView;

        public ImageView soldOutView;

        /**
         * Gives the constructor access to the adapter's Activity.
         */
        final BoutiqueSalesAdapter_gridshow adapter;
        public 	MyViewHolder(BoutiqueSalesAdapter_gridshow adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.rootView = view;
            tagView = (TextView)rootView.findViewById(R.id.tag);
            badgeView = (TextView)rootView.findViewById(R.id.badge);
            labelView = (TextView)rootView.findViewById(R.id.flash_label);
            sloganView = (TextView)rootView.findViewById(R.id.flash_slogan);
            nameView=(TextView)rootView.findViewById(R.id.flash_name);
            priceView=(TextView)rootView.findViewById(R.id.content_text);
            marketPriceView=(TextView)rootView.findViewById(R.id.market_price);
            commentCountView=(TextView)rootView.findViewById(R.id.comment_count);
            imageView = (SimpleDraweeView)rootView.findViewById(R.id.flash_image);
            promotionView= (TextView) rootView.findViewById(R.id.promotion);
            soldOutView=(ImageView)rootView.findViewById(R.id.soldout_icon);

            // Square image: half of the screen width minus 48dp of margins
            ViewGroup.LayoutParams gridParams =  imageView.getLayoutParams();
            // Integer division rounds down: with a 1080 px screen and 48dp equal to 144 px at
            // density 3, the image is (1080 - 144) / 2 = 468 px on each side.
            gridParams.height = (ScreenUtils.getScreenWidth(adapter.activity)-ScreenUtils.dipToPx(48))/2;
            gridParams.width = gridParams.height;
            imageView.setLayoutParams(gridParams);
        }

    }
}
