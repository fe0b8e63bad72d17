/*
 * Handler for taps on the dialog's main layout, with the same rule as the other two: onAction then
 * dismiss when a listener is set, nothing otherwise.
 */
package cc.android.supu.view;

import android.view.View;

class LuckyDrawOutsideListener implements View.OnClickListener {
    final LuckyDrawDialog dialog;

    LuckyDrawOutsideListener(LuckyDrawDialog dialog) {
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
