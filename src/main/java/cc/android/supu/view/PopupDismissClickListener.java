/*
 * Click listener that closes its ReasonPopupWindow; that window attaches it to its topView, so a
 * tap there dismisses the popup.
 */
package cc.android.supu.view;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final ReasonPopupWindow popupWindow;

    PopupDismissClickListener(ReasonPopupWindow rpw) {
        this.popupWindow = rpw;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
