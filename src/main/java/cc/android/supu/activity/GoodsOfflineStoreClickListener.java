/*
 * Click listener that builds a PCServiceActivity_ intent with the held GoodsDetailActivity_ as the
 * context and starts it, without using the clicked view.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsDetailActivity: opens the offline (O2O) services.
 */
class GoodsOfflineStoreClickListener implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsOfflineStoreClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PCServiceActivity_.intent(activity).start();
    }
}
