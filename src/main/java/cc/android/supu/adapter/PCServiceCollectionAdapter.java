/*
 * Lists services a user has collected, inside the header/footer adapter, with a single-choice
 * checkbox on each row. Rows show the cover image, brand, title, a struck-through market price and
 * a point cost. Tapping the checkbox area records that position and redraws every row so only one
 * box is checked. Tapping elsewhere on the row goes to the inherited item listener.
 */
package cc.android.supu.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.bean.PCServiceBean;
import cc.android.supu.bean.PagerBean;

import com.facebook.drawee.view.SimpleDraweeView;

public class PCServiceCollectionAdapter extends HeaderFooterAdapter {

    private PagerBean<PCServiceBean> pager;
    /**
     * The checked row's position, or -1 when none is checked.
     */
    private int selectedPosition = -1;

    public PCServiceCollectionAdapter(PagerBean<PCServiceBean> pager) {
        this.pager = pager;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_service, parent, false);
        return new CollectionHolder(view);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CollectionHolder cHolder = (CollectionHolder)holder;

        // The position indexes pager's list directly, so it is the index among the basic items.
        PCServiceBean serviceBean = pager.getList().get(position);
        if (3 != AppPrefs.getInstance().getUserType()) {
            cHolder.coverImg.setImageURI(ImageUtil.getLargeImageUri(serviceBean.getCoverImage()));
        }

        cHolder.storeNameText.setText(serviceBean.getBrandName());
        cHolder.productNameText.setText(serviceBean.getTitle());
        cHolder.priceText.setText(MoneyFormat.formatPrice(serviceBean.getMarketPrice()));
        // setFlags replaces all paint flags on the price text with strikethrough plus
        // anti-aliasing.
        cHolder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The point cost is shown as the number followed by a fixed suffix. For example, 200 shows
        // as "200积分".
        cHolder.scoreText.setText(serviceBean.getCostPoint() + "积分");

        // Each row is checked only when its position equals selectedPosition, so at most one row
        // is checked.
        if (selectedPosition == position) {
            cHolder.checkBox.setChecked(true);
        } else {
            cHolder.checkBox.setChecked(false);
        }


        cHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole list is redrawn so the old row loses its check. Tapping the row that
                // is already checked keeps it checked.
                setSelectedPosition(position);
                notifyDataSetChanged();
            }
        });


        cHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getBasicItemCount() {
        // The count is 0 when pager is null.
        return null == pager ? 0 : pager.getList().size();
    }

    @Override
    public boolean hasHeader() {
        // This defers to the base class, which decides whether a header is present.
        return super.hasHeader();
    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    private class CollectionHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView coverImg;
        public TextView storeNameText;
        public TextView productNameText;
        public TextView priceText;
        public TextView scoreText;
        public CheckBox checkBox;
        public RelativeLayout checkLayout;

        public CollectionHolder(View view) {
            super(view);
            coverImg = (SimpleDraweeView)view.findViewById(R.id.item_collection_img);
            storeNameText = (TextView)view.findViewById(R.id.tv_store_name);
            productNameText = (TextView)view.findViewById(R.id.tv_product_name);
            scoreText = (TextView)view.findViewById(R.id.tv_score);
            priceText = (TextView)view.findViewById(R.id.tv_price);
            checkBox = (CheckBox)view.findViewById(R.id.collection_cb);
            checkLayout = (RelativeLayout)view.findViewById(R.id.rl_cb);
        }
    }


    /**
     * Callers read this to find the chosen service. A value of -1 means nothing is chosen.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Setting this alone does not redraw; the click handler calls notifyDataSetChanged after
        // it.
        this.selectedPosition = selectedPosition;
    }
}
