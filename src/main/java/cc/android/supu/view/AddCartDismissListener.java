/*
 * Click handler set on the popup's top layout; a tap there dismisses the add-to-cart popup it
 * holds.
 */
package cc.android.supu.view;

import android.view.View;

class AddCartDismissListener implements View.OnClickListener {

    final AddCartPopupWindow popup;

    AddCartDismissListener(AddCartPopupWindow addCartPopupWindow) {
        this.popup = addCartPopupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
