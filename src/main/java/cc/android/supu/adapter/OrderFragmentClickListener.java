/*
 * Hands the pay action for the order at the stored position to the adapter's fragment, which must
 * be a FragmentOrder for the cast to succeed.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentOrder;

/**
 * 
 * @description 订单支付的点击事件,交给FragmentOrder处理
 * @filename OrderFragmentClickListener.java
 */
class OrderFragmentClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	final int position;

	OrderFragmentClickListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		((FragmentOrder) adapter.fragment).payOrder(position);
	}
}
