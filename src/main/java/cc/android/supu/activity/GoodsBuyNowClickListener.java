package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsDetailActivity: adds the quantity to the cart, then opens the cart.
 */
class GoodsBuyNowClickListener implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsBuyNowClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addToCart(true);
    }
}
