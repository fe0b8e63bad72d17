/*
 * Forwards a click to the detail page's addToCart with buyNow false, so the quantity goes to the
 * cart and the page stays open.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsDetailActivity: adds the quantity to the cart.
 */
class GoodsAddToCartClickListener implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsAddToCartClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addToCart(false);
    }
}
