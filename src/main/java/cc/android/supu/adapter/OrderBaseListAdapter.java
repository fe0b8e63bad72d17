package cc.android.supu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import cc.android.supu.R;
import cc.android.supu.bean.OrderDetailBean;
import cc.android.supu.bean.OrderListBean;
import cc.android.supu.dialog.OrderActionListener;
import cc.android.supu.util.DateUtils;

/**
 * ListView rows of the older order list (OrderFragment): number, amount, payment style and state
 * in an item_order row. An order still "待支付" shows its pay button, which hands the order to the
 * listener's UnionPay action when it is paid through 银联, else to its Alipay action. The adapter
 * reads the list bean live, so appended pages show after notifyDataSetChanged.
 */
public class OrderBaseListAdapter extends RowListAdapter<OrderDetailBean> {

    private final OrderListBean orderList;
    private final OrderActionListener listener;

    public OrderBaseListAdapter(Context context, OrderListBean orderList, OrderActionListener listener) {
        super(context, R.layout.item_order);
        this.orderList = orderList;
        this.listener = listener;
    }

    @Override
    protected List<OrderDetailBean> rows() {
        return orderList.getOrderList();
    }

    @Override
    protected void bindRow(View convertView, final OrderDetailBean order, int position) {
        ((TextView) convertView.findViewById(R.id.item_orderSN)).setText(order.getOrderSN());
        ((TextView) convertView.findViewById(R.id.item_amount)).setText(order.getOrderAmount());
        ((TextView) convertView.findViewById(R.id.item_pay_style)).setText(order.getPayName());
        ((TextView) convertView.findViewById(R.id.item_order_state)).setText(order.getOrderStatus());
        // the time and pay state as OrderListAdapter writes them (AddTime in seconds)
        ((TextView) convertView.findViewById(R.id.item_add_time)).setText("下单时间：" + DateUtils.formatTime(Long.valueOf(order.getAddTime()) * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        ((TextView) convertView.findViewById(R.id.item_pay_state)).setText("支付状态：" + order.getPayStatus());
        View pay = convertView.findViewById(R.id.item_button_pay);
        pay.setVisibility("待支付".equals(order.getOrderStatus()) ? View.VISIBLE : View.GONE); // only an order awaiting payment (not a paid or cancelled one)
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("银联".equals(order.getPayName())) {
                    listener.onListenerPayUnionPay(order);
                } else {
                    listener.onListenerPayAlipay(order);
                }
            }
        });
    }
}
