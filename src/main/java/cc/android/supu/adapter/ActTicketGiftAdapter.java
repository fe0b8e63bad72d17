/*
 * Shows the gift images of a list of ActTicketBean tickets in a RecyclerView, one small image per
 * ticket inside a bordered layout. Image loading follows the image-quality preference, and the
 * theme flag picks the night or day border and image filter.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.bean.ActTicketBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ActTicketGiftAdapter extends BaseAdapter {

    private List<ActTicketBean> tickets;
    private Context context;

    public ActTicketGiftAdapter(List<ActTicketBean> tickets, Context context) {
        this.tickets = tickets;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_act_gift, null);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        // Quality 3 skips loading, so the view keeps any image it already had.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            giftViewHolder.image.setImageURI(ImageUtil.getSmallImageUri(getTicket(position).getTicketImage()));
        }

        // Both branches set the filter and the border, so a recycled holder does not keep the
        // other theme's look; passing null clears the filter.
        if (AppPrefs.getInstance().isThemeSupported()){
            giftViewHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            giftViewHolder.border.setBackgroundResource(R.drawable.image_border_night);
        }else{
            giftViewHolder.image.setColorFilter(null);
            giftViewHolder.border.setBackgroundResource(R.drawable.image_border);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tickets == null ? 0 : tickets.size();
    }

    /**
     * Only called for positions below getItemCount, so tickets is non-null here.
     */
    private ActTicketBean getTicket(int position) {
        return tickets.get(position);
    }

    private class GiftViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public RelativeLayout border;

        public GiftViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.img_gift);
            border = (RelativeLayout) view.findViewById(R.id.rl_select);
        }
    }
}
