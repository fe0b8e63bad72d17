/*
 * Expands or collapses a row's tax tips by flipping its selectedStates flag and redrawing the
 * list, so getView picks up the new state.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.util.MoneyFormat;

class TaxToggleListener implements View.OnClickListener {
    final CartGoodsAdapter outerAdapter;
    final int position;

    TaxToggleListener(CartGoodsAdapter outer, int pos) {
        outerAdapter = outer;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        // Acts only under the two conditions for which getView shows the toggle icon; otherwise
        // the tap changes nothing.
        if(outerAdapter.getGoods(position).getCategoryAmount() > 0 && MoneyFormat.parseDoubleSafe(outerAdapter.cartList.getClearanceAmount()) > 0) {
            outerAdapter.selectedStates.set(position, !outerAdapter.selectedStates.get(position));
            outerAdapter.notifyDataSetChanged();
        }
    }
}
