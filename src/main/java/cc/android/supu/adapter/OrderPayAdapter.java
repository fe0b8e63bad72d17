/*
 * Shows each order of an OrderListBaseBean as a card with its number, time, payment and shipping
 * names, amount, total quantity and warehouse. Every bind builds a fresh horizontal
 * LinearLayoutManager and PayGoodsAdapter for the card's nested goods list. Card clicks and the
 * pay button go to separate listener objects that receive this adapter and the position.
 * shouldHidePayButton decides from the payment name, payment status and order status whether the
 * pay button appears.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderListBaseBean;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.view.AdapterItemListener;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderPayAdapter extends BaseAdapter {
	OrderListBaseBean orderList;

	Context context;

	AdapterItemListener listener;



	public OrderPayAdapter(Context context,OrderListBaseBean orderList){
		this.orderList = orderList;
		this.context = context;
	}


	public OrderBean getOrder(int position) {
		return orderList.getOrders().get(position);
	}

	public void setListener(AdapterItemListener listener){
		this.listener = listener;
	}



	@Override
	public int getItemCount() {
		// A null order list gives zero cards; getOrders() must not be null.
		return orderList != null ? orderList.getOrders().size() : 0;
	}



	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh = null;
		View view = LayoutInflater.from(parent.getContext()).inflate(2130903177, parent, false);
		vh = new OrderViewHolder(this, view);
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final OrderViewHolder mHolder = (OrderViewHolder) holder;
		mHolder.orderIdText.setText(String.format(context.getString(2131558499),getOrder(position).getOrderSN()));
		// add time is stored in seconds
		mHolder.addTimeText.setText(String.format(context.getString(2131558440),
				DateUtils.formatTime(Long.valueOf(getOrder(position).getAddTime()).longValue() * 1000, new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"))));
		mHolder.payWayText.setText(String.format(context.getString(2131558507),getOrder(position).getPayName()));
		mHolder.shippingText.setText("配送方式：" + getOrder(position).getShippingName());
		mHolder.amountText.setText(MoneyFormat.formatPrice(getOrder(position).getOrderAmount()));
		// The quantity shown is the sum over goods lines from getTotalCount, not the number of
		// lines.
		mHolder.goodsCountText.setText (String.format(context.getString(2131558474),getTotalCount(getOrder(position))));
		mHolder.warehouseText.setText(getOrder(position).getWarehouseName());

		// A layout manager can be attached to only one RecyclerView, and the goods differ per
		// order, so both are created anew for each bind.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mHolder.goodsRecycler.setLayoutManager(layoutManager);
        PayGoodsAdapter adapter = new PayGoodsAdapter(getOrder(position).getGoodList(), getOrder(position).getPresentList(), context);
		mHolder.goodsRecycler.setAdapter(adapter);
        holder.itemView.setOnClickListener(new OrderPayItemClickListener(this, position));
		mHolder.payButton.setOnClickListener(new OrderPayClickListener(this, position));

		if(shouldHidePayButton(getOrder(position))){
			mHolder.payButton.setVisibility(View.GONE);
		}else{
			mHolder.payButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Pay is offered only for online payment that is not yet paid and whose order is pending
	 * confirmation or confirmed. For example, an unpaid online order with status 已确认 returns
	 * false, while any other payment name returns true at once.
	 */
	private boolean shouldHidePayButton(OrderBean orderBean){
		if(!"在线支付".equals(orderBean.getPayName())){
			return true;
		}else if("已支付".equals(orderBean.getPayStatus())){
			return true;
		}else if("待确认".equals(orderBean.getOrderStatus()) || "已确认".equals(orderBean.getOrderStatus())){
			return false;
		}else{
			return true;
		}

	}

	/**
	 * Sums the number field of every goods line; presents are not counted. A null order or empty
	 * list gives "0", and a non-numeric number throws NumberFormatException.
	 */
	private String getTotalCount(OrderBean order) {
		int result = 0;
		if (order != null && order.getGoodList() != null && !order.getGoodList().isEmpty()) {
			List<OrderBean.OrderGoodsBean> goods = order.getGoodList();
			for (int i = 0; i < goods.size(); i++) {
				result += Integer.valueOf(goods.get(i).getNumber());
			}
		}
		return String.valueOf(result);
	}

}
