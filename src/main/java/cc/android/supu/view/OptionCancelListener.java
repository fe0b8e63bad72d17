/*
 * Cancel button handler for OptionPopupWindow that only dismisses the popup, without notifying the
 * item click listener.
 */
package cc.android.supu.view;

import android.view.View;

class OptionCancelListener implements View.OnClickListener {
    final OptionPopupWindow popupWindow;

    OptionCancelListener(OptionPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
