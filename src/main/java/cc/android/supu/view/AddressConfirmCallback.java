/*
 * Dialog button callback for ImmediateOrderPopup: a positive press submits the order through
 * popup.submitOrder(), while a negative press only runs the default dialog handling.
 */
package cc.android.supu.view;

import com.afollestad.materialdialogs.MaterialDialog;

class AddressConfirmCallback extends MaterialDialog.ButtonCallback {
    final ImmediateOrderPopup popup;

    AddressConfirmCallback(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        this.popup.submitOrder();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
