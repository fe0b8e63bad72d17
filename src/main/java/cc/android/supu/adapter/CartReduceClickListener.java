/*
 * Lowers the captured cart row's count by one and passes the list to updateCart, keeping a floor
 * of 1.
 */
package cc.android.supu.adapter;

import android.view.View;

class CartReduceClickListener implements View.OnClickListener {
	final ExchangeCartGoodsAdapter adapter;
	final int position;
	CartReduceClickListener(final ExchangeCartGoodsAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Counts of 1 or less are left alone and updateCart is skipped; a count of 3 becomes 2.
		if((adapter.getGoodsAt(position).getCount() >1)){
			adapter.cartList.getGoodsList().get(position).setCount(adapter.cartList.getGoodsList().get(position).getCount()-1);
			adapter.activity.updateCart(adapter.cartList);
		}
	}
}
