/*
 * Lists one page of past baby show activities, each row with a small image, a title, an apply
 * count and a formatted creation time. HeaderFooterAdapter handles the header and footer rows
 * around these items. This class supplies only the basic rows, all of view type 0, and forwards
 * row taps to the inherited listener.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.bean.PagerBean;

import com.facebook.drawee.view.SimpleDraweeView;

public class BabyShowHistoryAdapter extends HeaderFooterAdapter {
    private PagerBean<BabyShowBean> pager;

    public BabyShowHistoryAdapter(PagerBean<BabyShowBean> pager) {
        this.pager = pager;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row layout's own size
        // parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby_show_history, parent, false);
        return new BabyShowHistoryHolder(view);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BabyShowHistoryHolder historyHolder = (BabyShowHistoryHolder) holder;
        // The image is loaded only when the user role is not 3.
        if(AppPrefs.getInstance().getUserRole() != 3) {
            historyHolder.imageView.setImageURI(ImageUtil.getSmallImageUri(getItem(position).getActAppImg1()));
        }
        historyHolder.titleView.setText(getItem(position).getTitle());
        // The trailing space makes this a string so setText doesn't treat the number as a resource
        // id.
        historyHolder.numberView.setText(getItem(position).getApplyNumber() + " ");
        // The creation time is turned into display text with the DATE_TIME_FORMAT pattern from
        // DateUtils.
        historyHolder.timeView.setText(DateUtils.formatTime(getItem(position).getCreateTime(), DateUtils.DATE_TIME_FORMAT));
        historyHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getBasicItemCount() {
        // A null pager counts as zero rows. getItem assumes pager is set whenever this count is
        // above zero.
        return null == pager ? 0 : pager.getList().size();
    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    private class BabyShowHistoryHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView imageView;
        public TextView titleView;
        public TextView timeView;
        public TextView numberView;

        public BabyShowHistoryHolder(View itemView) {
            super(itemView);
            this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.img_show);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.numberView = (TextView) itemView.findViewById(R.id.tv_number);
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Indexes the current page's list directly, so the position must come from the range given by
     * getBasicItemCount.
     */
    public BabyShowBean getItem(int position) {
        return pager.getList().get(position);
    }
}
