/*
 * Forwards a click to changeQuantity with a delta of minus one; that method keeps the quantity at
 * one or more.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsDetailActivity: one less.
 */
class GoodsDecreaseClickListener implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsDecreaseClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.changeQuantity(-1);
    }
}
