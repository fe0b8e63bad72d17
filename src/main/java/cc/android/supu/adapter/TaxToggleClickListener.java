/*
 * Flips the goods bean's tax-tip flag for one row, only when that item has a positive tax amount
 * and post tax is enabled, then has the parent adapter redraw so getView shows the new state.
 */
package cc.android.supu.adapter;

import android.view.View;

class TaxToggleClickListener implements View.OnClickListener {
    final CartSuitGoodsAdapter adapter;
    final int position;

    TaxToggleClickListener(CartSuitGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getGoods(position).getCategoryAmount() > 0 && adapter.postTaxEnabled) {
            adapter.suit.getSuitGoods().get(position).setIsTaxShow(!adapter.suit.getSuitGoods().get(position).isTaxShow());
            if (adapter.parentAdapter != null) {
                adapter.parentAdapter.notifyDataSetChanged();
            }
        }
    }
}
