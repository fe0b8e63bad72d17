/*
 * Click handler that opens the cart fragment's activity dialog for the entry at a fixed position;
 * the adapter's fragment must be a FragmentCart or the cast throws.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentCart;

class CartItemClickListener implements View.OnClickListener {
    final ActListAdapter adapter;
    final int position;

    CartItemClickListener(ActListAdapter adapter, int position ) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((FragmentCart)adapter.fragment).showActivityDialog(adapter.getAct(position));
    }
}
