/*
 * Handler for the bottom button; it hands the whole add-to-cart step to the activity's addToCart
 * and keeps no state of its own.
 */
package cc.android.supu.view;

import android.view.View;

class AddToCartClickListener implements View.OnClickListener {

    final AddCartPopupWindow popup;

    AddToCartClickListener(AddCartPopupWindow addCartPopupWindow) {
        this.popup = addCartPopupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.activity.addToCart();
    }
}
