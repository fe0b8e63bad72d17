/*
 * Click listener that sends every click to favorite() on the GoodsDetailActivity_ it was built
 * with, without using the clicked view.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsDetailActivity: adds or removes the favourite.
 */
class GoodsFavoriteClickListener implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsFavoriteClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.favorite();
    }
}
