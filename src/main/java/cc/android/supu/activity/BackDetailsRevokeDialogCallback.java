/*
 * When the dialog is confirmed, a loading dialog with a revoke message appears and revertApply
 * starts.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class BackDetailsRevokeDialogCallback extends MaterialDialog.ButtonCallback {

  final BackDetailsActivity activity;

  BackDetailsRevokeDialogCallback(BackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPositive(MaterialDialog dialog) {
      super.onPositive(dialog);
      // The text is set before show(), so the loading dialog never appears with old text.
      activity.loadingDialog.setMessage("撤销申请中...");
      activity.loadingDialog.show();
      activity.revertApply();
  }

  /**
   * The negative button keeps the default dialog behaviour.
   */
  @Override
  public void onNegative(MaterialDialog dialog) {
      super.onNegative(dialog);
  }
}
