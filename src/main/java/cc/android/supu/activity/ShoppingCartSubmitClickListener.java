package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the submit button (R.id.shopping_cart_submit). Forwards the click to ShoppingCartActivity.setContent.
 */
class ShoppingCartSubmitClickListener implements View.OnClickListener {

    final ShoppingCartActivity activity;

    ShoppingCartSubmitClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}
