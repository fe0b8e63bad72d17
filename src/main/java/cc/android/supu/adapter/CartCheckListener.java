/*
 * On click, asks the FragmentCart host to set the stored cart row's selection to the opposite of
 * the holder checkbox's current state. The adapter's fragment must be a FragmentCart, or the cast
 * throws.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentCart;

class CartCheckListener implements View.OnClickListener {
	final CartAdapter adapter;
	final int position;
	final CartAdapter.CartViewHolder holder;

	CartCheckListener(CartAdapter adapter, int position, CartAdapter.CartViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		((FragmentCart) adapter.fragment).setCartItemSelected(position, !holder.checkBox.isChecked());
	}
}
