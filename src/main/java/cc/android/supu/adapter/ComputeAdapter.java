/*
 * Builds the checkout summary, with one row per seller group in the cart's list. Binding a row
 * fills in the seller name and nested lists for that group's goods and suits. It also shows
 * clearance, discount and tariff lines only when their amounts are positive, plus the original
 * total, freight and delivery text. Last comes a gift block gathered from the group's activities
 * and tickets. Every nested list gets a fresh sub-adapter on each bind, using the context passed
 * in at construction.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ActBean;
import cc.android.supu.bean.ActTicketBean;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.GiftBean;
import cc.android.supu.bean.TicketGiftBean;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ComputeAdapter extends BaseAdapter {
    /**
     * Its getCartList() supplies the rows. The cart and its list must both be non-null, since
     * getItemCount reads the size without a check.
     */
    private CartBean cart;

    /**
     * Passed to the goods and suit sub-adapters created during binding.
     */
    Context context;

    public ComputeAdapter(CartBean cart, Context context) {
        this.cart = cart;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ComputeViewHolder viewHolder = (ComputeViewHolder) holder;

        viewHolder.titleText.setText(getCartItem(position).getSellerName());
        // A new sub-adapter on each bind replaces whatever a recycled row showed. The item click
        // listener receives this adapter and the row position.
        ComputeSubGoodsAdapter computeSubGoodsAdapter = new ComputeSubGoodsAdapter(getCartItem(position).getGoodsList(), context);
        viewHolder.goodsList.setAdapter(computeSubGoodsAdapter);
        viewHolder.goodsList.setOnItemClickListener(new ComputeItemClickListener(this, position));

        ComputeSuitAdapter suitAdapter = new ComputeSuitAdapter(getCartItem(position).getSuitList(), context);
        viewHolder.suitList.setAdapter(suitAdapter);


        // Each optional amount line appears only when its string is non-blank and parses above
        // zero. For example, "12.50" shows a plus sign followed by the formatted price, while "0"
        // or "0.00" hides the line. Double.valueOf throws NumberFormatException on text that is
        // not a number.
        if (!StringUtils.isNullOrBlank(getCartItem(position).getClearanceAmount()) && Double.valueOf(getCartItem(position).getClearanceAmount()) > 0) {
            viewHolder.clearanceLayout.setVisibility(View.VISIBLE);
            viewHolder.clearanceText.setText("+" + MoneyFormat.formatPrice(getCartItem(position).getClearanceAmount()));
        } else {
            viewHolder.clearanceLayout.setVisibility(View.GONE);
        }

        // Same rule as clearance, but the discount is written with a minus sign instead of a plus.
        if (!StringUtils.isNullOrBlank(getCartItem(position).getDiscountAmount()) && Double.valueOf(getCartItem(position).getDiscountAmount()) > 0) {
            viewHolder.preferentialLayout.setVisibility(View.VISIBLE);
            viewHolder.preferentialText.setText("-" + MoneyFormat.formatPrice(getCartItem(position).getDiscountAmount()));
        } else {
            viewHolder.preferentialLayout.setVisibility(View.GONE);
        }

        // Same rule again for tariff, written with a plus sign.
        if (!StringUtils.isNullOrBlank(getCartItem(position).getTariffAmount()) && Double.valueOf(getCartItem(position).getTariffAmount()) > 0) {
            viewHolder.tariffLayout.setVisibility(View.VISIBLE);
            viewHolder.tariffText.setText("+" + MoneyFormat.formatPrice(getCartItem(position).getTariffAmount()));
        } else {
            viewHolder.tariffLayout.setVisibility(View.GONE);
        }

        // The total line shows the original amount as stored; no sum of the lines around it is
        // computed here.
        viewHolder.totalText.setText(MoneyFormat.formatPrice(getCartItem(position).getOriginalAmount()));

        // A blank freight is shown as a formatted zero rather than hidden, so the freight line is
        // always filled.
        if (!StringUtils.isNullOrBlank(getCartItem(position).getShippingFreight())) {
            viewHolder.freightText.setText("+" + MoneyFormat.formatPrice(getCartItem(position).getShippingFreight()));
        } else {
            viewHolder.freightText.setText("+" + MoneyFormat.formatPrice("0"));
        }

        viewHolder.deliveryText.setText(getCartItem(position).getDeliveryDes());

        // Fresh lists are built on each bind to collect this row's gifts, activity tickets and
        // ticket gifts. The three adapters are cleared first so a recycled row cannot keep another
        // seller's lists when this row has none.
        List<GiftBean> giftList = new ArrayList<>();
        List<ActTicketBean> ticketList = new ArrayList<>();
        List<TicketGiftBean> ticketGiftList = new ArrayList<>();
        viewHolder.giftList.setAdapter(null);
        viewHolder.ticketList.setAdapter(null);
        viewHolder.ticketGiftList.setAdapter(null);

        if(getCartItem(position).getActList()!=null){
            for (int i = 0; i < getCartItem(position).getActList().size(); i++) {
                ActBean actBean = getCartItem(position).getActList().get(i);
                // Only activities with a non-zero result contribute. From those, selected gifts
                // are taken one at a time, while the whole ticket list is added in one step.
                if (actBean.getResult() != 0 && actBean.getPropList() != null) {
                    for (int j = 0; j < actBean.getPropList().size(); j++) {
                        GiftBean giftBean = actBean.getPropList().get(j);
                        if (giftBean.isSelected()) {
                            giftList.add(actBean.getPropList().get(j));
                        }
                    }
                }
                if (actBean.getResult() != 0 && actBean.getTicketList() != null) {
                    ticketList.addAll(actBean.getTicketList());
                }
            }

            // Adapters are attached only for non-empty lists; empty ones keep the null set above.
            if (giftList.size() > 0) {
                ComputeGiftAdapter computeGiftAdapter = new ComputeGiftAdapter(giftList);
                viewHolder.giftList.setAdapter(computeGiftAdapter);
            }
            if (ticketList.size() > 0) {
                ComputeActTicketAdapter actTicketGiftAdapter2 = new ComputeActTicketAdapter(ticketList);
                viewHolder.ticketList.setAdapter(actTicketGiftAdapter2);
            }
        }

        if(getCartItem(position).getTicketList()!=null){
            for (int i = 0; i < getCartItem(position).getTicketList().size(); i++) {
                // Ticket gifts come from the group's own ticket list, separate from activities,
                // and tickets whose gift list is null are skipped.
                if(getCartItem(position).getTicketList().get(i).getPropList() !=null){
                    ticketGiftList.addAll(getCartItem(position).getTicketList().get(i).getPropList());
                }
            }

            if(ticketGiftList.size()>0){
                TicketGiftAdapter ticketGiftAdapter = new TicketGiftAdapter(ticketGiftList);
                viewHolder.ticketGiftList.setAdapter(ticketGiftAdapter);
            }
        }

        // The gift block is hidden only when all three lists are empty. For example, one selected
        // gift and no tickets still shows it.
        if (giftList.size() == 0 && ticketList.size() == 0 && ticketGiftList.size() == 0) {
            viewHolder.giftLayout.setVisibility(View.GONE);
        } else {
            viewHolder.giftLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the cart and its list must exist before the first layout
        // pass.
        return cart.getCartList().size();
    }

    CartListBean getCartItem(int position) {
        // There is no bounds check; position must be below getItemCount().
        return cart.getCartList().get(position);
    }


    /**
     * Caches one seller row's views. These include three nested MyListView lists for gifts and
     * tickets, and the layouts that wrap each optional amount line.
     */
    private class ComputeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView totalText;
        public TextView preferentialText;
        public TextView invoiceText;
        public TextView clearanceText;
        public TextView tariffText;
        public TextView freightText;
        public TextView deliveryText;

        public MyListView goodsList;
        public MyListView suitList;
        public RelativeLayout preferentialLayout;
        public RelativeLayout invoiceLayout;
        public RelativeLayout clearanceLayout;
        public RelativeLayout tariffLayout;

        public LinearLayout giftLayout;
        public MyListView giftList;
        public MyListView ticketList;
        public MyListView ticketGiftList;

        public ComputeViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_title);
            totalText = (TextView) itemView.findViewById(R.id.item_tv_total);
            preferentialText = (TextView) itemView.findViewById(R.id.item_tv_preferential);
            invoiceText = (TextView) itemView.findViewById(R.id.item_tv_invoice);
            clearanceText = (TextView) itemView.findViewById(R.id.item_tv_clearance);
            tariffText = (TextView) itemView.findViewById(R.id.item_tv_tariff);
            freightText = (TextView) itemView.findViewById(R.id.item_tv_freight);
            deliveryText = (TextView) itemView.findViewById(R.id.tv_delivery_des);
            goodsList = (MyListView) itemView.findViewById(R.id.item_lv_goods);
            suitList = (MyListView) itemView.findViewById(R.id.item_lv_suit);
            preferentialLayout = (RelativeLayout) itemView.findViewById(R.id.view_preferential);
            invoiceLayout = (RelativeLayout) itemView.findViewById(R.id.view_invoice_num);
            clearanceLayout = (RelativeLayout) itemView.findViewById(R.id.view_clearance_num);
            tariffLayout = (RelativeLayout) itemView.findViewById(R.id.view_tariff_num);

            giftLayout = (LinearLayout) itemView.findViewById(R.id.ll_gift);
            giftList = (MyListView) itemView.findViewById(R.id.item_lv_gift);
            ticketGiftList = (MyListView) itemView.findViewById(R.id.item_lv_ticket_gift);
            ticketList = (MyListView) itemView.findViewById(R.id.item_lv_ticket);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent but not attached, since RecyclerView attaches rows itself.
        View view = layoutInflater.inflate(R.layout.item_compute, parent, false);
        return new ComputeViewHolder(view);
    }


}
