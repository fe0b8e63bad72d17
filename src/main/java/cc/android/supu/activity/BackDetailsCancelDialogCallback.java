/*
 * Asks the activity to revert the return application once the dialog's positive button is pressed,
 * and shows a loading dialog while it runs.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class BackDetailsCancelDialogCallback extends MaterialDialog.ButtonCallback {

  final BackDetailsActivity activity;

  BackDetailsCancelDialogCallback(BackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPositive(MaterialDialog dialog) {
      super.onPositive(dialog);
      // The message is set before show(), so the dialog opens with the revoke text in place.
      activity.loadingDialog.setMessage("撤销申请中...");
      activity.loadingDialog.show();
      activity.revertApply();
  }

  /**
   * The negative button only runs the default behaviour.
   */
  @Override
  public void onNegative(MaterialDialog dialog) {
      super.onNegative(dialog);
  }
}
