/*
 * Binds a list of orders to RecyclerView rows inflated from item_order_pay, with one row per
 * order. Each bind fills the row's text fields from the order. It also gives the row its own
 * horizontal nested list, driven by an OrderGoodsAdapter over that order's goods. Payment style
 * and status decide whether the pay button shows. The pay button and the whole row each get a
 * listener built with this adapter and the row position; the logistics button gets one built with
 * the adapter alone.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.MoneyFormat;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	/**
	 * Backing list of orders. It may be null, which getItemCount reports as zero rows, but
	 * getOrder assumes it is non-null.
	 */
	private List<OrderBean> orders;
	Context context;

	public OrderListAdapter(List<OrderBean> orders, Context context) {
		this.orders = orders;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_pay, viewGroup, false);
		return new OrderViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		OrderViewHolder h = (OrderViewHolder) holder;
		h.orderSnText.setText("订单号：" + getOrder(position).getOrderCode());
		h.wareText.setText(getOrder(position).getSellName());
		// A new horizontal layout manager and OrderGoodsAdapter are made on every bind. A recycled
		// row's nested list therefore shows the goods of the order now bound, not those of the
		// order it held before.
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		h.goodsList.setLayoutManager(manager);
		OrderGoodsAdapter adapter = new OrderGoodsAdapter(getOrder(position).getOrderGoodsDetails(), false);
		h.goodsList.setAdapter(adapter);
		h.stateText.setText(getOrder(position).getOrderRefStatus().getOrderUserDes());
		// The creation time is multiplied by 1000, treating it as seconds since the epoch, before
		// it is formatted with the yyyy-MM-dd HH:mm:ss pattern. For example, 1500000000 becomes
		// 1500000000000 ms.
		h.addTimeText.setText("下单时间：" + DateUtils.formatTime(Long.valueOf(getOrder(position).getCreateTime()) * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		h.payStyleText.setText("付款方式："+getOrder(position).getPaymentStyle().getPaymentName());
		h.goodsCountText.setText("共" + getOrder(position).getGoodsNum() + "件");
		// The pay button shows only when isNotPendingPayment is false. That needs the payment name
		// to be exactly "在线支付" and the status text to be exactly "待支付"; any other pairing hides
		// the button.
		if (!isNotPendingPayment(getOrder(position))) {
			h.payButton.setVisibility(View.VISIBLE);
		} else {
			h.payButton.setVisibility(View.GONE);
		}

		//是否支付
		if (getOrder(position).getPayState()) {
			h.payStateText.setText("支付状态：已支付");
		} else {
			h.payStateText.setText("支付状态：未支付");
		}
		// The logistics button is hidden for every order, whatever its state.
		h.logisticsButton.setVisibility(View.GONE);
		h.amountText.setText(MoneyFormat.formatPrice(getOrder(position).getOrderAmount()));
		// Each listener captures the position at bind time, so it refers to the index the row had
		// when it was last bound.
		h.payButton.setOnClickListener(new OrderListItemClickListener(this,position));
		h.logisticsButton.setOnClickListener(new OrderListEmptyClickListener(this));
		h.itemView.setOnClickListener(new OrderListButtonClickListener(this,position));
	}


	@Override
	public int getItemCount() {
		return orders == null ? 0 : orders.size();
	}

	/**
	 * Has no bounds or null check, so it is valid only for positions below getItemCount.
	 */
	private OrderBean getOrder(int position) {
		return orders.get(position);
	}

	private class OrderViewHolder extends RecyclerView.ViewHolder
	{
		public TextView orderSnText;
		public TextView wareText;
		public TextView stateText;
		public TextView goodsCountText;
		public TextView addTimeText;
		public TextView payStyleText;
		public TextView payStateText;
		public TextView amountText;
		public LinearLayout orderNumberLayout;
		public TextView payButton;
		public TextView logisticsButton;
		public RecyclerView goodsList;

		public OrderViewHolder(View v) {
			super(v);
			orderSnText = (TextView) v.findViewById(R.id.item_orderSN);
			wareText = (TextView) v.findViewById(R.id.item_order_ware);
			stateText = (TextView) v.findViewById(R.id.item_order_state);
			goodsCountText = (TextView) v.findViewById(R.id.tv_num);
			addTimeText = (TextView) v.findViewById(R.id.item_add_time);
			payStyleText = (TextView) v.findViewById(R.id.item_pay_style);
			payStateText = (TextView) v.findViewById(R.id.item_pay_state);
			amountText = (TextView) v.findViewById(R.id.item_amount);
			orderNumberLayout = (LinearLayout) v.findViewById(R.id.tv_order_number);
			goodsList = (RecyclerView) v.findViewById(R.id.order_goodsList);
			payButton = (TextView) v.findViewById(R.id.item_button_pay);
			logisticsButton = (TextView) v.findViewById(R.id.item_button_wuliu);
		}
	}
	/**
	 * Returns true unless both the payment name and the status text match the exact pair of
	 * strings above. A null payment style or status throws NullPointerException here.
	 */
	private boolean isNotPendingPayment(OrderBean order){
		return !order.getPaymentStyle().getPaymentName().equals("在线支付")||!order.getOrderRefStatus().getOrderUserDes().equals("待支付");
	}

}
