/*
 * Forwards a suit row's delete button to FragmentCart with the group and suit positions; the
 * adapter's data is not touched here.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentCart;

class CartSuitDeleteClickListener implements View.OnClickListener {
    final CartSuitAdapter adapter;
    final int position;

    CartSuitDeleteClickListener(CartSuitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((FragmentCart) adapter.fragment).deleteSuit(adapter.groupPosition, position);
    }
}
