/*
 * Shows orders in a tree list, one group per set of orders, each group with a header, one row per
 * order and a footer. A group with more than one order becomes a merge-payment group: each row
 * gets a checkbox, and the footer gets a select-all checkbox, the total of the selected orders and
 * a pay button that starts a merged payment for the selected ids. Selection is kept only in each
 * OrderBean's selected flag. Row and footer clicks flip those flags and call notifyDataSetChanged,
 * and the next bind redraws checkboxes, totals and button state from the flags. Single-order
 * groups hide the footer and show a per-order pay button instead.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.MathUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.activity.OrderDetailActivity_;
import cc.android.supu.activity.PayActivity_;
import cc.android.supu.activity.PayMergeActivity_;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.OrderBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderMergeAdapter extends BaseTreeAdapter
{
    /**
     * The outer list holds groups and each inner list holds one group's orders. Every element is
     * cast to OrderBean when bound or summed, so only OrderBean entries may be stored. The
     * constructor keeps this reference as given.
     */
    private List<List<BaseBean>> orderGroups;

    /**
     * Context for starting the order detail and payment screens. The merged pay screen is started
     * for a result with request code 100, so this activity receives the outcome.
     */
    private Activity activity;

    public OrderMergeAdapter(List<List<BaseBean>> orders, Activity activity)
    {
        orderGroups = orders;
        this.activity = activity;
    }

    @Override
    public int getGroupCount()
    {
        // A null list counts as zero groups.
        return orderGroups == null ? 0 : orderGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition)
    {
        return orderGroups.get(groupPosition).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_merge_header, null);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(final RecyclerView.ViewHolder holder, int groupPosition)
    {
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_merge_footer, null);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // Here position is used as a group index into orderGroups, the group this footer closes.
        final FooterViewHolder footer = (FooterViewHolder) holder;

        // The footer is shown only for merge groups. With a single order it is hidden, and that
        // order's own pay button is used instead.
        if (orderGroups.get(position).size() > 1)
        {
            footer.footerLayout.setVisibility(View.VISIBLE);
            // Checked only when every order in the group is selected. For example, 2 of 3 selected
            // leaves it unchecked.
            footer.checkBox.setChecked(allSelected(orderGroups.get(position)));
            footer.checkArea.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Sets every order to the opposite of the footer's shown state. From unchecked
                    // (say 2 of 3 selected), all three become selected; from checked, all become
                    // unselected.
                    for (int i = 0; i < orderGroups.get(position).size(); i++)
                    {
                        ((OrderBean) orderGroups.get(position).get(i)).setSelected(!footer.checkBox.isChecked());
                    }
                    // Rebinding redraws every row checkbox, this footer's checkbox and the total
                    // from the new flags.
                    notifyDataSetChanged();
                }
            });

            // The total covers selected orders only. For example, selected amounts 12.50 and 7.50
            // sum to 20.0 before MoneyFormat formats it.
            footer.amountText.setText("合计：" + MoneyFormat.formatPrice(sumSelectedAmount(orderGroups.get(position))));

            // Paying is possible only when the selected total is positive, so with nothing
            // selected the button is disabled.
            if (sumSelectedAmount(orderGroups.get(position)) > 0)
            {
                footer.payButton.setEnabled(true);
                footer.payButton.setClickable(true);
            }
            else
            {
                footer.payButton.setEnabled(false);
                footer.payButton.setClickable(false);
            }

            footer.payButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Builds a comma-separated list of the ids of the selected orders, in group
                    // order.
                    String ids = "";

                    for (int i = 0; i < orderGroups.get(position).size(); i++)
                    {
                        ids += ((OrderBean) orderGroups.get(position).get(i)).isSelected() ? ((OrderBean) orderGroups.get(position).get(i)).getId() + "," : "";
                    }

                    if (ids.length() > 0)
                    {
                        // Drops the trailing comma, so ids 11 and 13 turn "11,13," into "11,13".
                        // When no order is selected the string stays empty and no screen is
                        // started.
                        ids = ids.substring(0, ids.length() - 1);
                        PayMergeActivity_.intent(activity).orderIds(ids).startForResult(100);
                    }
                }
            });
        }
        else
        {
            footer.footerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_merge, null);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(final RecyclerView.ViewHolder holder, final int groupPosition, final int childPosition)
    {
        final OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        final OrderBean orderBean = (OrderBean) orderGroups.get(groupPosition).get(childPosition);

        orderViewHolder.orderCodeText.setText("订单号：" + orderBean.getOrderCode());
        orderViewHolder.sellerText.setText(orderBean.getSellName());
        // The horizontal goods strip gets a new layout manager and OrderGoodsAdapter on every
        // bind, since a recycled holder may have shown another order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(orderViewHolder.orderCodeText.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        orderViewHolder.goodsList.setLayoutManager(layoutManager);
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(orderBean.getOrderGoodsDetails(), false);
        orderViewHolder.goodsList.setAdapter(adapter);

        // Creation time is treated as seconds and multiplied by 1000 for the millisecond-based
        // formatter.
        orderViewHolder.addTimeText.setText("下单时间：" + DateUtils.formatTime(Long.valueOf(orderBean.getCreateTime()) * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        orderViewHolder.payStyleText.setText("付款方式：" + orderBean.getPaymentStyle().getPaymentName());
        orderViewHolder.goodsNumText.setText("共" + orderBean.getGoodsNum() + "件");

        if (!isAlreadyHandled(orderBean))
        {
            orderViewHolder.payButton.setVisibility(View.VISIBLE);
        }
        else
        {
            orderViewHolder.payButton.setVisibility(View.GONE);
        }
        orderViewHolder.amountText.setText(MoneyFormat.formatPrice(orderBean.getOrderAmount()));

        // This decides the final pay button state. It is hidden in merge groups, where the footer
        // pays; otherwise it is shown only while isAlreadyHandled reports the order as still
        // payable.
        if (orderGroups.get(groupPosition).size() > 1)
        {
            orderViewHolder.payButton.setVisibility(View.GONE);
        }
        else
        {
            orderViewHolder.payButton.setVisibility(isAlreadyHandled(orderBean) ? View.GONE : View.VISIBLE);
        }

        orderViewHolder.payButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Single-order payment opens the pay screen directly with the order id and code,
                // and no result is requested.
                PayActivity_.intent(activity).orderId(orderBean.getId()).orderCode(orderBean.getOrderCode()).start();
            }
        });

        // Per-order checkboxes appear only in merge groups.
        if (orderGroups.get(groupPosition).size() > 1)
        {
            orderViewHolder.checkArea.setVisibility(View.VISIBLE);
        }
        else
        {
            orderViewHolder.checkArea.setVisibility(View.GONE);
        }

        // Flips only this order against the checkbox's shown state, then refreshes all rows so the
        // footer total, pay button and select-all box follow.
        orderViewHolder.checkArea.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((OrderBean) orderGroups.get(groupPosition).get(childPosition)).setSelected(!orderViewHolder.checkBox.isChecked());
                notifyDataSetChanged();
            }
        });

        // The top section appears once per group, on its first order.
        if (childPosition == 0)
        {
            orderViewHolder.topLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            orderViewHolder.topLayout.setVisibility(View.GONE);
        }

        // The checkbox is reloaded from the bean on every bind, because clicks change the bean
        // rather than the view.
        orderViewHolder.checkBox.setChecked(orderBean.isSelected());

        // The row area and, below, the goods strip both open the same detail screen, keyed by
        // order code.
        orderViewHolder.clickArea.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OrderDetailActivity_.intent(activity).orderCode(orderBean.getOrderCode()).start();
            }
        });
        orderViewHolder.goodsList.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OrderDetailActivity_.intent(activity).orderCode(orderBean.getOrderCode()).start();
            }
        });
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public HeaderViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Views of a group footer: the select-all area and checkbox, the selected total and the merged
     * pay button.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout footerLayout;
        public CheckBox checkBox;
        public TextView payButton;
        public RelativeLayout checkArea;
        public TextView amountText;

        public FooterViewHolder(View itemView)
        {
            super(itemView);
            checkArea = (RelativeLayout) itemView.findViewById(R.id.rl_cb);
            footerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_footer);
            checkBox = (CheckBox) itemView.findViewById(R.id.order_cb);
            payButton = (TextView) itemView.findViewById(R.id.item_button_pay);
            amountText = (TextView) itemView.findViewById(R.id.item_amount);
        }
    }

    /**
     * Views of one order row, looked up once per holder and reused across binds.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder
    {
        public TextView orderCodeText;
        public TextView sellerText;
        public RecyclerView goodsList;
        public TextView addTimeText;
        public TextView payStyleText;
        public TextView goodsNumText;
        public TextView payButton;
        public LinearLayout orderNumLayout;
        public RelativeLayout checkArea;
        public TextView amountText;
        public CheckBox checkBox;
        public LinearLayout topLayout;
        public RelativeLayout clickArea;

        public OrderViewHolder(View itemView)
        {
            super(itemView);
            orderCodeText = (TextView) itemView.findViewById(R.id.item_orderSN);
            sellerText = (TextView) itemView.findViewById(R.id.item_order_ware);
            goodsNumText = (TextView) itemView.findViewById(R.id.tv_num);
            addTimeText = (TextView) itemView.findViewById(R.id.item_add_time);
            amountText = (TextView) itemView.findViewById(R.id.item_amount);
            payStyleText = (TextView) itemView.findViewById(R.id.item_pay_style);
            payButton = (TextView) itemView.findViewById(R.id.item_button_pay);
            orderNumLayout = (LinearLayout) itemView.findViewById(R.id.tv_order_number);
            goodsList = (RecyclerView) itemView.findViewById(R.id.order_goodsList);
            checkArea = (RelativeLayout) itemView.findViewById(R.id.rl_cb);
            checkBox = (CheckBox) itemView.findViewById(R.id.order_cb);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            clickArea = (RelativeLayout) itemView.findViewById(R.id.rl_click);
        }
    }

    /**
     * Returns false only when the payment name is "在线支付" and the user status is "待支付". Every other
     * combination counts as handled, which hides the order's own pay button.
     */
    private boolean isAlreadyHandled(OrderBean order)
    {
        boolean result = false;
        // 在线支付：待支付
        if (order.getPaymentStyle().getPaymentName().equals("在线支付") && order.getOrderRefStatus().getOrderUserDes().equals("待支付"))
        {
            result = false;
        }
        else
        {
            result = true;
        }

        return result;
    }

    /**
     * Stops at the first unselected order. An empty group yields true.
     */
    private boolean allSelected(List<BaseBean> orders)
    {
        boolean allSelected = true;

        for (int i = 0; i < orders.size(); i++)
        {
            if (((OrderBean) orders.get(i)).isSelected())
            {
                allSelected = true;
            }
            else
            {
                allSelected = false;
                break;
            }
        }

        return allSelected;
    }

    /**
     * Parses each selected order's amount with parseDoubleSafe and accumulates it with
     * MathUtil.add. Unselected orders are skipped, and an empty group gives 0.
     */
    private double sumSelectedAmount(List<BaseBean> orders)
    {
        double amount = 0;

        for (int i = 0; i < orders.size(); i++)
        {
            OrderBean order = (OrderBean) orders.get(i);
            if (order.isSelected())
            {
                amount = MathUtil.add(amount, MoneyFormat.parseDoubleSafe(order.getOrderAmount()));
            }
        }

        return amount;
    }
}
