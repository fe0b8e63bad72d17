/*
 * Cancel button handler that first runs the popup's dismiss listener and then closes the popup;
 * setDismissListener must have been called before the button is tapped.
 */
package cc.android.supu.view;

import android.view.View;

class GiftPopupCancelListener implements View.OnClickListener {
    final GiftPopupWindow popupWindow;

    GiftPopupCancelListener(GiftPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismissListener.onClick(v);
        popupWindow.dismiss();

    }
}
