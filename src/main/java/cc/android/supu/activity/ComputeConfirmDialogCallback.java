/*
 * Button callback for a dialog on the compute screen: the positive button calls the activity's
 * submitOrder, while the negative button only runs the default behaviour.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class ComputeConfirmDialogCallback extends MaterialDialog.ButtonCallback{

    final ComputeActivity activity;

    ComputeConfirmDialogCallback(ComputeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        activity.submitOrder();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
