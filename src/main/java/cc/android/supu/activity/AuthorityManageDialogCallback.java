/*
 * Confirms a revoke dialog for the platform given by index and media.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

class AuthorityManageDialogCallback extends MaterialDialog.ButtonCallback {

  final AuthorityManageActivity activity;
  final int index;
  final SHARE_MEDIA media;

  AuthorityManageDialogCallback(AuthorityManageActivity activity,
                                          int index, SHARE_MEDIA media) {
    this.activity = activity;
    this.index = index;
    this.media = media;
  }

  @Override
  public void onPositive(MaterialDialog dialog) {
      super.onPositive(dialog);
      activity.showProgress(3);
      // The Alipay type takes a different path from the others: it goes straight to
      // cancelThirdAuth. Any other type calls revokeOauth for its media, with the refresh flag
      // true.
      if (index == activity.alipayType) {
          activity.cancelThirdAuth(index);
      } else {
          activity.revokeOauth(activity, media, index, true);
      }
  }

  /**
   * Nothing happens on the negative button; unlike the positive path, super is not called.
   */
  @Override
  public void onNegative(MaterialDialog dialog) {
  }
}
