/*
 * Toggles a per-row flag kept in adapter.selected for one cart group. When the flag is already
 * set, the goods and suit lists held by the current child adapters are copied back into the cart,
 * and the whole cart goes to FragmentCart.updateCart. Otherwise the button text becomes 完成, the
 * flag flips, and new child adapters are built and handed that flag.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentCart;

class CartItemToggleListener implements View.OnClickListener {
	final CartAdapter adapter;
	final int position;
	final CartGoodsAdapter goodsAdapter;
	final CartSuitAdapter suitAdapter;
	final CartAdapter.CartViewHolder holder;

	CartItemToggleListener(CartAdapter adapter, int position, CartGoodsAdapter goodsAdapter,
			   CartSuitAdapter suitAdapter, CartAdapter.CartViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.goodsAdapter = goodsAdapter;
		this.suitAdapter = suitAdapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selected.get(position)) {
			adapter.cart.getCartList().get(position).setGoodsList(goodsAdapter.getGoodsList());
			adapter.cart.getCartList().get(position).setSuitList(suitAdapter.getSuitList());

			((FragmentCart) adapter.fragment).updateCart(adapter.cart);
		} else {
			holder.editButton.setText("完成");
			// The flag was false in this branch, so it becomes true before the new adapters read
			// it.
			adapter.selected.set(position, !adapter.selected.get(position));
			CartGoodsAdapter gAdapter = new CartGoodsAdapter(adapter.getCartItem(position), position,
					adapter.fragment, adapter.selected.get(position));
			holder.goodsList.setAdapter(gAdapter);

			CartSuitAdapter sAdapter = new CartSuitAdapter(adapter.getCartItem(position),
					adapter.selected.get(position), position, adapter.fragment);
			holder.suitList.setAdapter(sAdapter);
		}
	}
}
