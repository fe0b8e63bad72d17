/*
 * Renders coupon cards from the list inside a PagerBean, one card per TicketBean, followed by a
 * footer row. For each card it picks the headline from the ticket type and the usage condition
 * from the limit type. The background, state label and date line depend on whether the ticket is
 * used, expired or still valid, which is decided by comparing second-based end times with the
 * current clock in milliseconds.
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
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.MathUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.TicketBean;

import java.text.SimpleDateFormat;

/**
 * 优惠券适配器
 */
public class TicketAdapter extends HeaderFooterAdapter {
    private PagerBean<TicketBean> ticketData;

    public TicketAdapter(PagerBean<TicketBean> data) {
        this.ticketData = data;
    }
    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketViewHolder viewHolder = (TicketViewHolder) holder;
        // Card title is the ticket name followed by its code in parentheses, e.g. name A and code
        // 123 give A(123).
        viewHolder.nameText.setText(getTicket(position).getBinding().getTicketName() + "(" + getTicket(position).getTicketCode() + ")");
        // The use label is hidden on every card, whatever its state.
        viewHolder.useText.setVisibility(View.GONE);
        switch (getTicket(position).getBinding().getTicketType()) {
            case 0://现金类
                // Cash tickets show the amount with the ¥0 pattern, a currency sign and no decimal
                // places.
                viewHolder.amountText.setText(MoneyFormat.formatWithPattern(getTicket(position).getBinding().getDisAmount(), "¥0"));
                break;
            case 1://折扣类
                // The discount is scaled by 10 for the 折 label, so a stored 0.85 is shown as 8.5折.
                String dis = String.valueOf(MathUtil.multiply(MoneyFormat.parseDoubleSafe(getTicket(position).getBinding().getDiscount()), 10.0));
                viewHolder.amountText.setText(dis + "折");
                break;
            case 2://赠品
                viewHolder.amountText.setText("赠品");
                break;
            case 3://积分
                viewHolder.amountText.setText(getTicket(position).getBinding().getPoint() + "积分");
                break;
            case 4://储值卡
                viewHolder.amountText.setText(getTicket(position).getBinding().getCashAmount());
                break;
            case 5://包邮
                // Only the exact string 1000 shows free shipping; any other fee string is shown as
                // that many yuan of shipping.
                if("1000".equals(getTicket(position).getBinding().getShippingFee())) {
                    viewHolder.amountText.setText("免运费");
                }else {
                    viewHolder.amountText.setText(getTicket(position).getBinding().getShippingFee()+"元运费");
                }
                break;
        }
        // Both branches hide goodsText; only the scope description differs.
        if (getTicket(position).getBinding().isAllEnable()) {
            viewHolder.descText.setText("全场通用，特例商品除外");
            viewHolder.goodsText.setVisibility(View.GONE);
        }else {
            viewHolder.descText.setText("部分商品通用");
            viewHolder.goodsText.setVisibility(View.GONE);
        }
        switch (getTicket(position).getBinding().getLimitType()){
            case 1://订单
                // Each limit type reads its own threshold; a value parsed as zero or less is
                // labeled as having no amount threshold, even for the item-count types 3 and 4.
                if(MoneyFormat.parseDoubleSafe(getTicket(position).getBinding().getMinOrderAmount())<=0){
                    viewHolder.conditionText.setText("无金额门槛");
                }else {
                    viewHolder.conditionText.setText("订单满" + getTicket(position).getBinding().getMinOrderAmount() + "元可用");
                }
                break;
            case 2://单品
                if(MoneyFormat.parseDoubleSafe(getTicket(position).getBinding().getMinGoodsAmount())<=0){
                    viewHolder.conditionText.setText("无金额门槛");
                }else {
                    viewHolder.conditionText.setText("单品满" + getTicket(position).getBinding().getMinGoodsAmount() + "元可用");
                }
                break;
            case 3://订单商品数
                if(MoneyFormat.parseDoubleSafe(getTicket(position).getBinding().getMinOrderNum())<=0){
                    viewHolder.conditionText.setText("无金额门槛");
                }else {
                    viewHolder.conditionText.setText("订单满" + getTicket(position).getBinding().getMinOrderNum() + "个商品可用");
                }
                break;
            case 4://单品商品数
                if(MoneyFormat.parseDoubleSafe(getTicket(position).getBinding().getMinGoodsNum())<=0){
                    viewHolder.conditionText.setText("无金额门槛");
                }else {
                    viewHolder.conditionText.setText("单品满" + getTicket(position).getBinding().getMinGoodsNum() + "个商品可用");
                }
                break;
        }

        // State decides the look: used and expired tickets get the disabled background, a state
        // label and the full end timestamp, while valid tickets show start and end dates.
        if(getTicket(position).isUsed()){
            viewHolder.goodsText.setVisibility(View.GONE);
            viewHolder.useText.setVisibility(View.GONE);
            viewHolder.stateText.setVisibility(View.VISIBLE);
            viewHolder.stateText.setText("已使用");
            viewHolder.topLayout.setBackgroundResource(R.mipmap.bg_ticket_top_disable);
            // Times are stored in seconds and multiplied by 1000 for the formatter, e.g.
            // 1500000000 becomes 1500000000000 ms.
            viewHolder.dateText.setText(DateUtils.formatTime(Long.valueOf(getTicket(position).getEndTime()) * 1000, new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")));
            viewHolder.bottomLayout.setVisibility(View.GONE);
        }else if((getTicket(position).getEndTime()*1000)<System.currentTimeMillis()){
            viewHolder.goodsText.setVisibility(View.GONE);
            viewHolder.useText.setVisibility(View.GONE);
            viewHolder.stateText.setVisibility(View.VISIBLE);
            viewHolder.stateText.setText("已过期");
            viewHolder.topLayout.setBackgroundResource(R.mipmap.bg_ticket_top_disable);
            viewHolder.dateText.setText(DateUtils.formatTime(Long.valueOf(getTicket(position).getEndTime()) * 1000, new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")));
            // On expired cards the bottom strip is shown only on the last loaded card when no more
            // pages remain, e.g. 10 cards with hasMore false show it at position 9 only.
            if(hasMore()){
                viewHolder.bottomLayout.setVisibility(View.GONE);
            }else if(position != getBasicItemCount()-1) {
                viewHolder.bottomLayout.setVisibility(View.GONE);
            }else {
                viewHolder.bottomLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // Valid tickets hide the state label and bottom strip and use the active background.
            viewHolder.bottomLayout.setVisibility(View.GONE);
            viewHolder.stateText.setVisibility(View.GONE);
            viewHolder.topLayout.setBackgroundResource(R.mipmap.bg_ticket_top);
            viewHolder.dateText.setText(DateUtils.formatTime(Long.valueOf(getTicket(position).getStartTime()) * 1000, new SimpleDateFormat("yyyy.MM.dd")) + "-" + DateUtils.formatTime(Long.valueOf(getTicket(position).getEndTime()) * 1000, new SimpleDateFormat("yyyy.MM.dd")));
        }
        if(getTicket(position).getBinding().isAppOnly()){//是否仅限客户端使用
            viewHolder.mobileIcon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mobileIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getBasicItemCount() {
        // No null check: ticketData and its list must exist before the adapter is asked for its
        // size.
        return ticketData.getList().size();
    }

    @Override
    public boolean hasFooter() {
        // Always reserves a footer row after the tickets.
        return true;
    }

    @Override
    public int getBasicItemType(int position) {
        // One card layout serves every ticket, so the type is ignored when creating holders.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int type) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tickets, parent, false);
        return new TicketViewHolder(view);
    }
    /**
     * Holds the views of one item_tickets card; amountText is bound to the tv_title view.
     */
    private class TicketViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public TextView descText;
        public TextView conditionText;
        public TextView dateText;
        public TextView useText;
        public TextView nameText;
        public TextView stateText;
        public TextView goodsText;
        public LinearLayout topLayout;
        public LinearLayout bottomLayout;
        public ImageView mobileIcon;

        public TicketViewHolder(View view) {
            super(view);
            amountText = (TextView) view.findViewById(R.id.tv_title);
            descText = (TextView) view.findViewById(R.id.tv_des);
            conditionText = (TextView) view.findViewById(R.id.tv_condition);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            useText = (TextView) view.findViewById(R.id.tv_use);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            stateText = (TextView) view.findViewById(R.id.tv_state);
            goodsText = (TextView) view.findViewById(R.id.tv_goods);
            topLayout= (LinearLayout) view.findViewById(R.id.ll_top);
            bottomLayout= (LinearLayout) view.findViewById(R.id.ll_bottom);
            mobileIcon= (ImageView) view.findViewById(R.id.img_mobile);
        }
    }


    /**
     * Indexes the PagerBean list directly with position, with no bounds check.
     */
    private TicketBean getTicket(int position){
        return ticketData.getList().get(position);
    }
}
