/*
 * Click listener that calls CustomerServiceActivity.start with the held GoodsDetailActivity_ as
 * the starting context, without using the clicked view.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsDetailActivity: opens the customer service.
 */
class GoodsServiceClickListener implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsServiceClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomerServiceActivity.start(activity);
    }
}
