/*
 * Renders a paged list of tickets as cards, inside a HeaderFooterAdapter that always adds a
 * footer. Each bind first picks a state (used, expired or current) and sets the state badge, text
 * colours and left background for the day or night theme. It then fills the value area according
 * to the ticket type. Last, it sets the code, the validity range and two click listeners built
 * from this adapter and the position.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.TicketActivity;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.TicketBean;
import cc.android.supu.bean.TicketGiftBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.MoneyFormat;

import java.text.SimpleDateFormat;
import java.util.List;

public class TicketListAdapter extends HeaderFooterAdapter{

    /**
     * May be null or carry a null list, in which case getBasicItemCount reports zero. getTicket
     * assumes both are present for any bound position.
     */
    private PagerBean<TicketBean> ticketPage;
    TicketActivity activity;
    public TicketListAdapter(PagerBean<TicketBean> ticketPage,TicketActivity activity){
        this.ticketPage = ticketPage;
        this.activity = activity;
    }
    @Override
    public int getBasicItemCount() {
        // Both the page and its list are checked, so an unloaded page, or a page with no list,
        // gives zero rows and only the footer.
        if(ticketPage != null && ticketPage.getList() != null){
            return ticketPage.getList().size();
        }else{
            return  0;
        }
    }
    @Override
    public int getBasicItemType(int position) {
        // A single view type, so every ticket shares the item_ticket layout.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent ,false);
        return new TicketHolder(v);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TicketHolder vh = (TicketHolder) holder;

        vh.titleView.setText(getTicket(position).getBinding().getTicketName());

        // Used wins over expired: a used ticket whose end time has passed still shows the used
        // badge, not the expired one.
        if (getTicket(position).isUsed()) {
            vh.stateImage.setVisibility(View.VISIBLE);
            if(AppPrefs.getInstance().isThemeSupported()){
                vh.subtitleView.setTextColor(activity.getResources().getColor(R.color.textColor_gray_night));
                vh.moneyView.setTextColor(activity.getResources().getColor(R.color.textColor_gray_night));
                // The night theme uses a gray text colour and night artwork. The day theme keeps
                // white text on the used background.
                vh.leftLayout.setBackgroundResource(R.mipmap.bg_ticket_used_night);
                vh.stateImage.setImageResource(R.mipmap.icon_ticket_used_night);
            }else{
                vh.subtitleView.setTextColor(activity.getResources().getColor(R.color.white));
                vh.moneyView.setTextColor(activity.getResources().getColor(R.color.white));
                vh.stateImage.setImageResource(R.mipmap.icon_ticket_used);
                vh.leftLayout.setBackgroundResource(R.mipmap.bg_ticket_used);
            }
        }  else if(getTicket(position).getEndTime()*1000L<System.currentTimeMillis()){
            // Reached only for unused tickets. The end time is in seconds, so it is scaled by 1000
            // before the comparison with System.currentTimeMillis; an end time of 1000 becomes
            // 1000000 ms.
            vh.stateImage.setVisibility(View.VISIBLE);
            if(AppPrefs.getInstance().isThemeSupported()){
                vh.subtitleView.setTextColor(activity.getResources().getColor(R.color.textColor_gray_night));
                vh.moneyView.setTextColor(activity.getResources().getColor(R.color.textColor_gray_night));
                vh.stateImage.setImageResource(R.mipmap.icon_ticket_out_off_date_night);
                vh.leftLayout.setBackgroundResource(R.mipmap.bg_ticket_used_night);
            }else{
                vh.subtitleView.setTextColor(activity.getResources().getColor(R.color.white));
                vh.moneyView.setTextColor(activity.getResources().getColor(R.color.white));
                vh.stateImage.setImageResource(R.mipmap.icon_ticket_out_off_date);
                // Expired tickets reuse the used background and differ from used ones only in the
                // badge image.
                vh.leftLayout.setBackgroundResource(R.mipmap.bg_ticket_used);
            }
        }else {
            // Current tickets hide the badge and use white text in both themes. Only the
            // background changes with the theme.
            vh.stateImage.setVisibility(View.GONE);
            vh.subtitleView.setTextColor(activity.getResources().getColor(R.color.white));
            vh.moneyView.setTextColor(activity.getResources().getColor(R.color.white));
            if(AppPrefs.getInstance().isThemeSupported()){
                vh.leftLayout.setBackgroundResource(R.mipmap.bg_ticket_normal_night);
            }else{
                vh.leftLayout.setBackgroundResource(R.mipmap.bg_ticket_normal);
            }
        }

        // Each branch sets giftLayout and moneyView because holders are recycled. A type outside 0
        // to 5 sets neither, so both keep the previous ticket's values.
        switch (getTicket(position).getBinding().getTicketType()) {
            case 0: // 满减
                vh.giftLayout.setVisibility(View.GONE);
                // The amount is formatted with the pattern "¥0", so it shows no decimal places.
                vh.moneyView.setText(MoneyFormat.formatWithPattern(getTicket(position).getBinding().getDisAmount(), "¥0"));
                break;
            case 1: // 折扣
                vh.giftLayout.setVisibility(View.GONE);
                // The discount is appended as it is, with the 折 suffix; 8.5 shows as "8.5折".
                vh.moneyView.setText(getTicket(position).getBinding().getDiscount() + "折");
                break;
            case 2: // 赠送活动券
                // A null or empty prop list hides the gift layout. In that case moneyView still
                // shows the gift label.
                if (getTicket(position).getPropList() != null && getTicket(position).getPropList().size() > 0) {
                    vh.giftLayout.setVisibility(View.VISIBLE);
                    // The count is the sum of all prop quantities, not the number of props.
                    vh.giftNumView.setText("x" + countPropNumbers(getTicket(position).getPropList()));
                    vh.giftView.setText(getTicket(position).getPropList().get(0).getPropName());
                    // With more than one prop, the single prop name is hidden and moreView is
                    // shown instead. With exactly one prop, the name is shown and moreView is
                    // hidden.
                    if (getTicket(position).getPropList().size() > 1) {
                        vh.giftView.setVisibility(View.GONE);
                        vh.moreView.setVisibility(View.VISIBLE);
                    } else {
                        vh.giftView.setVisibility(View.VISIBLE);
                        vh.moreView.setVisibility(View.GONE);
                    }
                    vh.moneyView.setText("赠品");
                } else {
                    vh.giftLayout.setVisibility(View.GONE);
                    vh.moneyView.setText("赠品");
                }

                break;
            case 3: // 积分
                vh.giftLayout.setVisibility(View.GONE);
                vh.moneyView.setText(getTicket(position).getBinding().getPoint() + "积分");
                break;
            case 4: // 现金
                vh.giftLayout.setVisibility(View.GONE);
                vh.moneyView.setText(getTicket(position).getBinding().getCashAmount());
                break;
            case 5: // 免邮券
                vh.giftLayout.setVisibility(View.GONE);
                // Only the exact string "1000" shows the free-shipping label. Any other value is
                // shown followed by 元运费.
                if("1000".equals(getTicket(position).getBinding().getShippingFee())){
                    vh.moneyView.setText("免运费");
                }else{
                    vh.moneyView.setText(getTicket(position).getBinding().getShippingFee() + "元运费");
                }
                break;
        }

        vh.snView.setText("编号：" + getTicket(position).getTicketCode());
        // Both times are in seconds and are scaled by 1000 before being formatted as yyyy.MM.dd
        // and joined by a hyphen.
        vh.dateView.setText("有效期：" + DateUtils.formatTime(Long.valueOf(getTicket(position).getStartTime()) * 1000L, new SimpleDateFormat("yyyy.MM.dd")) + "-" + DateUtils.formatTime(Long.valueOf(getTicket(position).getEndTime()) * 1000L, new SimpleDateFormat("yyyy.MM.dd")));
        // Taps on the card and on moreView go to listeners built from this adapter and the bound
        // position. Both listeners are replaced on every bind.
        vh.itemView.setOnClickListener(new TicketClickListener(this, position));
        vh.moreView.setOnClickListener(new TicketDeleteListener(this, position));


    }

    /**
     * Sums getPropNumber over the list; props with 2 and 3 give 5 and the label "x5". An empty
     * list gives 0, though the caller only calls this for a non-empty list.
     */
    private int countPropNumbers(List<TicketGiftBean> propList) {
        int count = 0;
        for (int i = 0; i < propList.size(); i++) {
            count += propList.get(i).getPropNumber();
        }
        return count;
    }

    @Override
    public boolean hasFooter() {
        // Always true, so the list ends with a footer row even when it has no tickets.
        return true;
    }

    private TicketBean getTicket(int position){
        // Indexes straight into the page's list, so a position outside it makes List.get throw.
        return ticketPage.getList().get(position);
    }

    private class TicketHolder extends RecyclerView.ViewHolder {
        public TextView moneyView;
        public TextView titleView;
        public TextView snView;
        public TextView giftView;
        public TextView giftNumView;
        public TextView moreView;
        public TextView subtitleView;
        public TextView dateView;
        public LinearLayout leftLayout;
        public LinearLayout giftLayout;
        public ImageView stateImage;
        public TicketHolder(View itemView) {
            super(itemView);
            moneyView = (TextView) itemView.findViewById(R.id.ticket_item_money);
            titleView = (TextView) itemView.findViewById(R.id.ticket_item_title);
            snView = (TextView) itemView.findViewById(R.id.ticket_item_sn);
            giftView = (TextView) itemView.findViewById(R.id.tv_gift);
            giftNumView = (TextView) itemView.findViewById(R.id.tv_gift_num);
            moreView = (TextView) itemView.findViewById( R.id.tv_more);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_1);
            dateView = (TextView)itemView.findViewById(R.id.ticket_item_date);
            leftLayout = (LinearLayout)itemView.findViewById(R.id.ll_left);
            giftLayout = (LinearLayout)itemView.findViewById( R.id.ll_gift);
            stateImage = (ImageView)itemView.findViewById(R.id.img_state);
        }
    }

}
