/*
 * Opens the goods details screen for the row's goods id when the row is tapped. Nothing happens
 * while the adapter is in edit mode.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.GoodDetailsActivity_;

class GoodDetailsClickListener implements View.OnClickListener {
    final CartGoodsAdapter outerAdapter;
    final int position;

    GoodDetailsClickListener(CartGoodsAdapter outer, int pos) {
        outerAdapter = outer;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        if (!outerAdapter.editMode) {
            GoodDetailsActivity_.intentFor(outerAdapter.fragment.getActivity()).goodsId(outerAdapter.getGoods(position).getGoodsId()).start();
        }
    }
}
