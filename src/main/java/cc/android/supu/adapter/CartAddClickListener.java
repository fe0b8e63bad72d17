/*
 * Raises the captured row's count by one directly in the shared cart list, then hands the whole
 * list to the activity's updateCart; no upper limit applies here.
 */
package cc.android.supu.adapter;

import android.view.View;

class CartAddClickListener implements View.OnClickListener {
	final ExchangeCartGoodsAdapter adapter;
	final int position;
	CartAddClickListener(final ExchangeCartGoodsAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.cartList.getGoodsList().get(position).setCount(adapter.cartList.getGoodsList().get(position).getCount()+1);
		adapter.activity.updateCart(adapter.cartList);
	}
}
