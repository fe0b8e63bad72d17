/*
 * Main button handler for LuckyDrawDialog: if a prize action listener is set, it runs onAction and
 * then closes the dialog; otherwise the tap is ignored.
 */
package cc.android.supu.view;

import android.view.View;

class LuckyDrawButtonListener implements View.OnClickListener {
    final LuckyDrawDialog dialog;

    LuckyDrawButtonListener(LuckyDrawDialog dialog) {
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
