/*
 * Action-button handler for SignDialog with the same steps: onConfirm first, then dismiss, and
 * nothing at all while no callback is set.
 */
package cc.android.supu.view;

import android.view.View;

//confirm按钮
class SignConfirmListener implements View.OnClickListener {
    final SignDialog dialog;
    SignConfirmListener(SignDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
            dialog.dismiss();
        }
    }
}
