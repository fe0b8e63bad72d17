/*
 * Opens the cart fragment's goods dialog for the item at a fixed row; the adapter's fragment must
 * be a FragmentCart or the cast fails.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentCart;

class ActivityClickListener implements View.OnClickListener {
    final CartSuitGoodsAdapter adapter;
    final int position;

    ActivityClickListener(CartSuitGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((FragmentCart) adapter.fragment).showGoodsDialog(adapter.getGoods(position));
    }
}
