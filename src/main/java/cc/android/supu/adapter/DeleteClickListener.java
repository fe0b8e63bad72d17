/*
 * Asks the cart fragment to delete the goods at this row position, within the group at
 * parentIndex, when the row's delete button is tapped.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentCart;

class DeleteClickListener implements View.OnClickListener {
    final CartGoodsAdapter outerAdapter;
    final int position;

    DeleteClickListener(CartGoodsAdapter outer, int pos) {
        outerAdapter = outer;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        ((FragmentCart) outerAdapter.fragment).deleteGoods(outerAdapter.parentIndex,position);
    }
}
