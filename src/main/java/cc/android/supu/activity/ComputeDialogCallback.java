/*
 * Button callback for a material dialog on the compute screen: the positive button submits the
 * order through the activity, while the negative button only runs the base behaviour.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

//给dialog添加按钮的回调
class ComputeDialogCallback extends MaterialDialog.ButtonCallback {
    final ComputeActivity activity;

    ComputeDialogCallback(ComputeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The order is submitted only after the base positive handling has run.
        activity.submitOrder();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
