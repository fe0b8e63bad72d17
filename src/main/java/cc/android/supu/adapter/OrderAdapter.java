/*
 * Binds each order in a PagerBean page to a row showing its code, seller, state, creation time,
 * payment details, count and amount. Each row also contains a horizontal nested list of the
 * order's goods. Button visibility depends on the seller flag, the order's user status description
 * and the comma-separated delivery states from the StatusBean. Row, pay, logistics and goods
 * clicks go to listener objects that receive this adapter and the row position.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.StatusBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.MoneyFormat;

public class OrderAdapter   extends HeaderFooterAdapter {
	BaseFragment fragment;
	private PagerBean<OrderBean> orders;
	/**
	 * Provides the comma-separated list of order user statuses that allow a logistics lookup.
	 */
	private StatusBean status;

	public OrderAdapter(PagerBean orders, StatusBean status, BaseFragment fragment) {
		this.orders = orders;
		this.fragment = fragment;
		this.status=status;
	}

	@Override
	public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent,
	                                                         int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_order, parent, false);
		return new OrderHolder(view);
	}

	@Override
	public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder,
	                                    final int position) {
		final OrderHolder orderHolder = (OrderHolder) holder;
		orderHolder.orderSnText.setText("订单号："
				+ getOrder(position).getOrderCode());
		orderHolder.wareText.setText(getOrder(position).getSellName());
		// A new layout manager and goods adapter are built on every bind, so a recycled row never
		// keeps a previous order's goods. Counts are hidden in this nested list.
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				fragment.getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		orderHolder.goodsList.setLayoutManager(layoutManager);
		OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(
				getOrder(position).getOrderGoodsDetails(), false);
		orderHolder.goodsList.setAdapter(goodsAdapter);
		goodsAdapter.setListener(new OrderGoodsItemClickListener(this, position));
		orderHolder.stateText.setText(getOrder(position).getOrderRefStatus()
				.getOrderUserDes());
		// The creation time is parsed as a long and scaled by 1000 before formatting.
		orderHolder.addTimeText.setText("下单时间："
				+ DateUtils.formatTime(
				Long.valueOf(getOrder(position).getCreateTime()) * 1000,
				DateUtils.DATE_TIME_FORMAT));
		orderHolder.payStyleText.setText("付款方式："
				+ getOrder(position).getPaymentStyle().getPaymentName());
		if (getOrder(position).getPayState()) {
			orderHolder.payStateText.setText("支付状态：已支付");
		} else {
			orderHolder.payStateText.setText("支付状态：未支付");
		}

		// A seller flag starting with "0" hides both action buttons, whatever the order's state.
		if (getOrder(position).getSellerFlag().startsWith("0")) {
			orderHolder.payButton.setVisibility(View.GONE);
			orderHolder.logisticsButton.setVisibility(View.GONE);
		} else {
			if (isPaid(getOrder(position))) {
				orderHolder.payButton.setVisibility(View.GONE);
			} else {
				orderHolder.payButton.setVisibility(View.VISIBLE);
			}
			if (isDeliverable(getOrder(position))) {
				orderHolder.logisticsButton.setVisibility(View.VISIBLE);
			} else {
				orderHolder.logisticsButton.setVisibility(View.GONE);
			}
		}
		// Falls back to summing the goods lines when getGoodsNum is 0. For example, lines of 2 and
		// 3 give "共5件".
		orderHolder.countText.setText("共"
				+ (getOrder(position).getGoodsNum() == 0 ? totalGoodsCount(getOrder(position)) : getOrder(position).getGoodsNum()) + "件");
		orderHolder.amountText.setText(MoneyFormat
				.formatPrice(getOrder(position).getOrderAmount()));
		orderHolder.payButton.setOnClickListener(new OrderFragmentClickListener(this, position));
		orderHolder.logisticsButton.setOnClickListener(new OrderLogisticClickListener(this, position));
		orderHolder.itemView.setOnClickListener(new OrderItemClickListener(this, position));
	}

	@Override
	public int getBasicItemCount() {
		return orders.getList().size();
	}

	@Override
	public int getBasicItemType(int position) {
		// Every row uses the same view type.
		return 0;
	}

	OrderBean getOrder(int position) {
		return orders.getList().get(position);
	}

	private class OrderHolder extends RecyclerView.ViewHolder {

		public TextView orderSnText, wareText;
		public TextView stateText, countText;
		public TextView addTimeText;
		public TextView payStyleText;
		public TextView payStateText;
		public TextView amountText;
		public LinearLayout orderNumberLayout;
		public RecyclerView goodsList;
		public TextView payButton;
		public TextView logisticsButton;

		public OrderHolder(View view) {
			super(view);
			orderSnText = (TextView) view.findViewById(R.id.item_orderSN);
			wareText = (TextView) view.findViewById(R.id.item_order_ware);
			stateText = (TextView) view.findViewById(R.id.item_order_state);
			countText = (TextView) view.findViewById(R.id.tv_num);
			addTimeText = (TextView) view.findViewById(R.id.item_add_time);
			payStyleText = (TextView) view.findViewById(R.id.item_pay_style);
			payStateText = (TextView) view.findViewById(R.id.item_pay_state);
			amountText = (TextView) view.findViewById(R.id.item_amount);
			orderNumberLayout = (LinearLayout) view
					.findViewById(R.id.tv_order_number);
			goodsList = (RecyclerView) view.findViewById(R.id.order_goodsList);
			payButton = (TextView) view.findViewById(R.id.item_button_pay);
			logisticsButton = (TextView) view
					.findViewById(R.id.item_button_wuliu);
		}

	}

	private boolean isPaid(OrderBean bean) {
		// Any description other than the exact string "待支付" counts as paid, including an unknown
		// or empty one.
		if (!"待支付".equals(bean.getOrderRefStatus().getOrderUserDes())) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isDeliverable(OrderBean bean) {
		boolean isdeliverable = false;

		//获取可以查询物流的用户订单状态。
		String[] deliveryStates = status.getDeliveryInfo().split(",");

		for (int i = 0; i < deliveryStates.length; i++) {
			// The numeric status is turned into a string to match. For example, with "3,4,5" and
			// status 4, the second piece matches and the loop stops.
			if (deliveryStates[i].equals(bean.getOrderRefStatus()
					.getOrderUserStatus() + "")) {
				//该状态可以查询物流
				isdeliverable = true;
				break;
			}
		}
		return isdeliverable;
	}

	@Override
	public boolean hasFooter() {
		// A footer row is always added after the orders.
		return true;
	}


	/**
	 * Adds up getGoodsNum across the order's goods lines, and returns 0 when the list is null or
	 * empty.
	 */
	private int totalGoodsCount(OrderBean bean) {
		int result = 0;

		if (bean.getOrderGoodsDetails() != null) {
			for (OrderGoodsDetailBean orderGoods : bean.getOrderGoodsDetails()) {
				result += orderGoods.getGoodsNum();
			}
		}

		return result;
	}





}
