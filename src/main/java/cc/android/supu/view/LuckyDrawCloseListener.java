/*
 * Close icon handler for LuckyDrawDialog that runs onAction and dismisses only when a listener is
 * set, so without one the dialog stays open.
 */
package cc.android.supu.view;

import android.view.View;

class LuckyDrawCloseListener implements View.OnClickListener {
    final LuckyDrawDialog dialog;

    LuckyDrawCloseListener(LuckyDrawDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onAction();
            dialog.dismiss();
        }
    }
}
