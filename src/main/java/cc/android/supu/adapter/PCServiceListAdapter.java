/*
 * Feeds a RecyclerView that supports headers and footers with one card per service, taken from the
 * current page of a PagerBean. createBasicItemViewHolder inflates item_service and caches its
 * views in PCServiceViewHolder. bindBasicItemViewHolder fills in the title, cover, brand, point
 * cost, cash cost, struck-through market price, store and distance, and shows or hides the gift,
 * no-booking and tag badges. A click on a whole card is passed to the inherited listener with the
 * bound position. The pager is kept by reference, so the count and the bound rows follow whatever
 * its list holds when the adapter is notified.
 */
package cc.android.supu.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.bean.PCServiceBean;
import cc.android.supu.bean.PagerBean;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商家服务列表
 */
public class PCServiceListAdapter extends HeaderFooterAdapter {

    /**
     * A null pager counts as an empty list; a non-null pager must have a non-null list, or
     * counting and binding throw.
     */
    private PagerBean<PCServiceBean> pager;

    public PCServiceListAdapter(PagerBean<PCServiceBean> pager) {
        this.pager = pager;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        return new PCServiceViewHolder(view);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        PCServiceViewHolder viewHolder = (PCServiceViewHolder) holder;
        PCServiceBean bean = getItem(position);
        viewHolder.tvTitle.setText(bean.getTitle());
        // The cover is requested only when the image-mode preference is not 3; with mode 3 no load
        // is started for this row.
        if (3 != AppPrefs.getInstance().getImageMode()) {
            viewHolder.imgContent.setImageURI(ImageUtil.getOriginalImageUri(bean.getCoverImage()));
        }
        viewHolder.tvStore.setText(bean.getBrandName());
        // Joining with an empty string turns the point cost into text, so setText gets a
        // CharSequence.
        viewHolder.tvPoint.setText(bean.getCostPoint() + "");
        // Pay type 0 shows the points-only label and clears the cash text, so a recycled holder
        // does not keep an old amount; any other value shows the points-plus label and the
        // formatted cash cost.
        if (bean.getPayType() == 0) {
            viewHolder.tvType.setText("积分");
            viewHolder.tvCash.setText("");
        } else {
            viewHolder.tvType.setText("积分+");
            viewHolder.tvCash.setText(MoneyFormat.formatPrice(bean.getCostCash()));
        }

        viewHolder.tvOriginal.setText("原价：" + MoneyFormat.formatPrice(bean.getMarketPrice()));
        // setFlags replaces every paint flag with strike-through and anti-aliasing, so the market
        // price is drawn crossed out.
        viewHolder.tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // Two spaces separate the store name from the distance, so store A at 1.5 reads "A
        // 1.5km".
        viewHolder.tvAddress.setText(bean.getStoreName() + "  " + bean.getDistance() + "km");


        // The gift badge shows only when the feature text contains the gift marker; the feature
        // string must not be null here.
        if (bean.getServiceFeature().contains("有礼物")) {
            viewHolder.tvGift.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvGift.setVisibility(View.GONE);
        }
        // Appointment type 0 shows the no-booking badge, and every other value hides it.
        if (bean.getAppointmentType() == 0) {
            viewHolder.tvNoBook.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvNoBook.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(bean.getServiceTag())) {
            viewHolder.tvTag.setVisibility(View.GONE);
        } else {
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setText(bean.getServiceTag());
        }

        // A new listener is set on each bind and captures this bind's position; the listener field
        // is read at click time, so it can be assigned after binding.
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
    public int getBasicItemCount() {
        // A null pager gives zero rows; otherwise the count is the size of the pager's list.
        return null == pager ? 0 : pager.getList().size();
    }

    /**
     * Has no bounds or null check, so the position must be below getBasicItemCount.
     */
    public PCServiceBean getItem(int position) {
        return pager.getList().get(position);
    }

    @Override
    public int getBasicItemType(int position) {
        // Every row uses the same view type, 0.
        return 0;
    }

    @Override
    public boolean hasFooter() {
        // Whether a footer exists follows the inherited footer-visibility state.
        return isFooterVisible();
    }

    private class PCServiceViewHolder extends RecyclerView.ViewHolder {

        public TextView tvStore, tvTag, tvPoint, tvOriginal, tvTitle, tvGift, tvNoBook, tvAddress, tvType, tvCash;

        public SimpleDraweeView imgContent;

        public PCServiceViewHolder(View itemView) {
            super(itemView);

            tvStore = (TextView) itemView.findViewById(R.id.tv_store);
            tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            tvPoint = (TextView) itemView.findViewById(R.id.tv_point);
            tvOriginal = (TextView) itemView.findViewById(R.id.tv_original);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

            tvGift = (TextView) itemView.findViewById(R.id.tv_gift);
            tvNoBook = (TextView) itemView.findViewById(R.id.tv_no_book);

            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvCash = (TextView) itemView.findViewById(R.id.tv_cash);

            imgContent = (SimpleDraweeView) itemView.findViewById(R.id.img_content);
        }
    }
}
