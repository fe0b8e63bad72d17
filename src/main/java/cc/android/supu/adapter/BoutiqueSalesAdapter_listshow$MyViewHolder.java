package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

    /**
     * Holds one list row's views. It has no image sizing, and it adds containerLayout, whose
     * background switches between night and day.
     */
    public class BoutiqueSalesAdapter_listshow$MyViewHolder extends RecyclerView.ViewHolder {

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
        public BoutiqueSalesAdapter_listshow$MyViewHolder(BoutiqueSalesAdapter_listshow adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.rootView = view;
            tagView = (TextView)rootView.findViewById(R.id.tag);
            badgeView = (TextView)rootView.findViewById(R.id.badge);
            labelView = (TextView)rootView.findViewById(R.id.flash_label);
            sloganView = (TextView)rootView.findViewById(R.id.flash_slogan);
            nameView=(TextView)rootView.findViewById(R.id.flash_name);
            priceView=(TextView)rootView.findViewById(R.id.content_text);
            // Looked up by a literal id value instead of an R.id name. It must match a view in
            // boutiquesalesitem_layout_listshow, or promotionView will be null.
            promotionView =(TextView)rootView.findViewById(2131427889);
            marketPriceView=(TextView)rootView.findViewById(R.id.market_price);
            commentCountView=(TextView)rootView.findViewById(R.id.comment_count);
            imageView = (SimpleDraweeView)rootView.findViewById(R.id.flash_image);
            soldOutView=(ImageView)rootView.findViewById(R.id.soldout_icon);
            // The container_linear view must be a LinearLayout in the layout, or this cast throws
            // ClassCastException.
            containerLayout = (LinearLayout) rootView.findViewById(R.id.container_linear);
        }

    }
