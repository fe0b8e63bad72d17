/*
 * Click handler for the close icon of the add-to-cart popup; it dismisses the popup it was built
 * with.
 */
package cc.android.supu.view;

import android.view.View;

class AddCartCloseListener implements View.OnClickListener {

    final AddCartPopupWindow popup;

    AddCartCloseListener(AddCartPopupWindow addCartPopupWindow) {
        this.popup = addCartPopupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
