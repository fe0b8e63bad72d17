package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the empty cart view (R.id.cart_empty). Forwards the click to ShoppingCartActivity.setContent.
 */
class ShoppingCartEmptyClickListener implements View.OnClickListener {

    final ShoppingCartActivity activity;

    ShoppingCartEmptyClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}
