package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds one grid cell's views. The constructor reads adapter.activity to size the image, so the
 * adapter must have a non-null Activity.
 */
public class BoutiqueSalesAdapter_gridshow$MyViewHolder extends RecyclerView.ViewHolder {

    public View rootView;

    public TextView tagView;

    public TextView badgeView;

    public TextView labelView;

    public TextView sloganView;

    public TextView nameView;

    public TextView priceView;

    public TextView marketPriceView;

    public TextView commentCountView;

    SimpleDraweeView imageView;

    public TextView promotionView;

    public ImageView soldOutView;

    final BoutiqueSalesAdapter_gridshow adapter;
    public 	BoutiqueSalesAdapter_gridshow$MyViewHolder(BoutiqueSalesAdapter_gridshow adapter, View view) {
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
        // Example: a screen 1080px wide at 3x density gives 48dp = 144px, so (1080 - 144) / 2 =
        // 468px. Integer division drops any odd pixel.
        gridParams.height = (ScreenUtils.getScreenWidth(adapter.activity)-ScreenUtils.dipToPx(48))/2;
        // Width copies height so the image stays square whatever the layout file declares.
        gridParams.width = gridParams.height;
        imageView.setLayoutParams(gridParams);
    }

}
