/*
 * Asks the cart fragment to delete the whole suit identified by the adapter's group and suit
 * positions; the fragment must be a FragmentCart.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentCart;

class CartSuitGoodsDeleteClickListener implements View.OnClickListener {
    final CartSuitGoodsAdapter adapter;

    CartSuitGoodsDeleteClickListener(CartSuitGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((FragmentCart) adapter.fragment).deleteSuit(adapter.groupPosition,adapter.suitPosition);
    }
}
