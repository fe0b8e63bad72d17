/*
 * Confirm click handler for ActivityPopupWindow: it first passes the clicked view to that window's
 * clickListener, then dismisses the window.
 */
package cc.android.supu.view;

import android.view.View;

/**
 * DIALOG确定
 */
class DialogCallbackListener implements View.OnClickListener {

    final ActivityPopupWindow callback;

    DialogCallbackListener(ActivityPopupWindow callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.clickListener.onClick(view);
        callback.dismiss();
    }
}
