/*
 * Click listener that calls changeQuantity with a step of 1 on the held GoodsDetailActivity_,
 * whichever view was clicked.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsDetailActivity: one more.
 */
class GoodsIncreaseClickListener implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsIncreaseClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.changeQuantity(1);
    }
}
