/*
 * Same behaviour as the other exit callback, kept as a separate class: positive finishes
 * ComputeActivity with the slide-right enter and exit animations, and negative does nothing beyond
 * the default behaviour.
 */
package cc.android.supu.activity;

import cc.android.supu.R;

import com.afollestad.materialdialogs.MaterialDialog;

class ComputeExitDialogDayCallback extends MaterialDialog.ButtonCallback{

    final ComputeActivity activity;

    ComputeExitDialogDayCallback(ComputeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        activity.finish();
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
