/*
 * Forwards a tap on a row's activity area to the cart fragment. The fragment then shows the
 * activity dialog for the goods at this group index and row position.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentCart;

class ActivityLayoutClickListener implements View.OnClickListener {
    final CartGoodsAdapter outerAdapter;
    final int position;

    ActivityLayoutClickListener(CartGoodsAdapter outer, int pos) {
        outerAdapter = outer;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        ((FragmentCart) outerAdapter.fragment).showGoodsActivityDialog(outerAdapter.parentIndex, position);
    }
}
